// Stand-in for com.mojang.blaze3d.platform.Window (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/** The game window at GUI scale: one image pixel per GUI pixel. */
public final class Window {
    private static final Map<Long, Window> WINDOWS = new HashMap<>();
    private static long nextHandle = 1;

    private final long handle;
    private final int width, height;
    public BufferedImage image;
    /** GLFW codes of the keys physically held down. */
    public final Set<Integer> keysDown = new HashSet<>();

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
        this.handle = nextHandle++;
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        clear();
        WINDOWS.put(handle, this);
    }

    public long m_85439_() { return handle; }

    public int m_85446_() { return height; }

    public int getGuiScaledWidth() { return width; }

    /** Host-internal: the window owning a handle, or null. */
    public static Window byHandle(long handle) { return WINDOWS.get(handle); }

    /** Host-internal: starts a frame by painting the whole image opaque black. */
    public void clear() {
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, 0xFF000000);
    }

    /** Host-internal: writes the current image as a PNG. */
    public void writePng(File file) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        ImageIO.write(image, "png", file);
    }
}
