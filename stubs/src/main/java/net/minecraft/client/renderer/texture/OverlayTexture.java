// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: u 0, v 10 packed as MC packs them. */
    public static final int f_118083_ = 10 << 16;
}
