// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;

/** Monospaced bitmap font: a 5x7 glyph in a 6 px advance, 9 px lines. */
public class Font {
    public final int lineHeight = 9;
    private static final int ADVANCE = 6;
    /** Glyphs for chars 32..126: five column bytes each, bit 0 the top row. */
    private static final String GLYPHS = "000000000000005f00000007000700147f147f14242a7f2a12231308646236495522500005030000001c2241000041221c00"
            + "082a1c2a0808083e080800503000000808080808006060000020100804023e5149453e00427f400042615149462141454b31"
            + "1814127f1027454545393c4a49493001710905033649494936064949291e0036360000005636000000081422411414141414"
            + "41221408000201510906324979413e7e1111117e7f494949363e414141227f4141221c7f494949417f090901013e41415132"
            + "7f0808087f00417f41002040413f017f081422417f404040407f0204027f7f0408107f3e4141413e7f090909063e4151215e"
            + "7f09192946464949493101017f01013f4040403f1f2040201f7f2018207f63140814630304780403615149454300007f4141"
            + "020408102041417f000004020102044040404040000102040020545454787f484444383844444420384444487f3854545418"
            + "087e090102081454543c7f0804047800447d40002040443d00007f10284400417f40007c041804787c080404783844444438"
            + "7c14141408081414187c7c080404084854545420043f4440203c4040207c1c2040201c3c4030403c44281028440c5050503c"
            + "4464544c44000836410000007f000000413608000804081008";

    /**
     * Every character counts as 6 px here, while Minecraft adds up each glyph's own advance, so
     * narrow letters take less room there.
     */
    public int m_92895_(String text) { return text.length() * ADVANCE; }

    public int draw(PoseStack pose, String text, float x, float y, int color) { return drawInternal(pose, text, x, y, color, false); }

    public int drawShadow(PoseStack pose, String text, float x, float y, int color) { return drawInternal(pose, text, x, y, color, true); }

    /** Draws the text wrapped at the width, one line every 9 px, without the pose (as MC). */
    public void m_92857_(FormattedText text, int x, int y, int width, int color) {
        PoseStack identity = new PoseStack();
        for (String line : split(text.getString(), width)) {
            drawInternal(identity, line, x, y, color, false);
            y += lineHeight;
        }
    }

    public int m_92920_(String text, int width) { return lineHeight * split(text, width).size(); }

    /** Breaks at the last space before the width is exceeded, else inside the word; '\n' always breaks. */
    public List<String> split(String s, int width) {
        List<String> out = new ArrayList<>();
        int i = 0, n = s.length();
        while (i < n) {
            int w = 0, lastSpace = -1, end = n, next = n;
            for (int j = i; j < n; j++) {
                char c = s.charAt(j);
                if (c == '\n') { end = j; next = j + 1; break; }
                if (c == ' ') lastSpace = j;
                w += ADVANCE;
                if (w > width) {
                    if (lastSpace >= 0) { end = lastSpace; next = lastSpace + 1; }
                    else { end = Math.max(j, i + 1); next = end; }
                    break;
                }
            }
            out.add(s.substring(i, end));
            i = next;
        }
        return out;
    }

    private int drawInternal(PoseStack pose, String text, float x, float y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) paint(pose, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        paint(pose, text, x, y, color);
        return (int) x + m_92895_(text) + (shadow ? 1 : 0);
    }

    private void paint(PoseStack pose, String text, float x, float y, int color) {
        for (int k = 0; k < text.length(); k++) {
            int c = text.charAt(k);
            // Characters outside printable ASCII are drawn as '?', where Minecraft's font draws
            // them from its Unicode glyphs.
            if (c < 32 || c > 126) c = '?';
            for (int col = 0; col < 5; col++) {
                int bits = Integer.parseInt(GLYPHS.substring(((c - 32) * 5 + col) * 2, ((c - 32) * 5 + col) * 2 + 2), 16);
                for (int row = 0; row < 7; row++)
                    if ((bits >> row & 1) != 0) GuiComponent.fillArea(pose, x + k * ADVANCE + col, y + row, x + k * ADVANCE + col + 1, y + row + 1, color);
            }
        }
    }
}
