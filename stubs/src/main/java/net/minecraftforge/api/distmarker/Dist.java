// Stand-in for net.minecraftforge.api.distmarker.Dist (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
