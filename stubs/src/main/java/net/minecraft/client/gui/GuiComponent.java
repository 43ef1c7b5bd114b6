// Stand-in for net.minecraft.client.gui.GuiComponent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import net.minecraft.client.Minecraft;

/** Paints into the window image of Minecraft.m_91087_(), through the pose, alpha-blended. */
public abstract class GuiComponent {

    /**
     * Pixels change at once in the window image, rounded to whole pixels, while Minecraft sends
     * the quad to the GPU with blending switched on.
     */
    public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {
        fillArea(pose, x1, y1, x2, y2, color);
    }

    public static void m_93236_(PoseStack pose, Font font, String text, int x, int y, int color) {
        font.drawShadow(pose, text, x, y, color);
    }

    public static void drawCenteredString(PoseStack pose, Font font, String text, int x, int y, int color) {
        font.drawShadow(pose, text, x - font.m_92895_(text) / 2f, y, color);
    }

    /** Host-internal: fills the transformed rectangle, source-over blending by the colour's alpha. */
    static void fillArea(PoseStack pose, double x1, double y1, double x2, double y2, int color) {
        int alpha = color >>> 24;
        if (alpha == 0) return;
        double[] a = pose.transform(x1, y1, 0), b = pose.transform(x2, y2, 0);
        BufferedImage img = Minecraft.m_91087_().m_91268_().image;
        int left = Math.max(0, (int) Math.round(Math.min(a[0], b[0]))), right = Math.min(img.getWidth(), (int) Math.round(Math.max(a[0], b[0])));
        int top = Math.max(0, (int) Math.round(Math.min(a[1], b[1]))), bottom = Math.min(img.getHeight(), (int) Math.round(Math.max(a[1], b[1])));
        for (int y = top; y < bottom; y++)
            for (int x = left; x < right; x++) img.setRGB(x, y, blend(color, img.getRGB(x, y)));
    }

    private static int blend(int src, int dst) {
        int sa = src >>> 24, da = dst >>> 24;
        int oa = sa + da * (255 - sa) / 255;
        if (oa == 0) return 0;
        int out = oa << 24;
        for (int shift = 0; shift <= 16; shift += 8) {
            int s = src >> shift & 0xFF, d = dst >> shift & 0xFF;
            out |= ((s * sa + d * da * (255 - sa) / 255) / oa) << shift;
        }
        return out;
    }
}
