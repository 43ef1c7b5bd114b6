// Stand-in for net.minecraftforge.fml.LogicalSide (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
