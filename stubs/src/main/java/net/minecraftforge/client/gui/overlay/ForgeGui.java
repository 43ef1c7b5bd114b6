// Stand-in for net.minecraftforge.client.gui.overlay.ForgeGui (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.client.gui.overlay;

/** The in-game HUD the overlays draw on. */
public class ForgeGui {
}
