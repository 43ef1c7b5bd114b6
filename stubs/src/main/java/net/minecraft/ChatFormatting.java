// Stand-in for net.minecraft.ChatFormatting (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft;

public enum ChatFormatting { AQUA, YELLOW }
