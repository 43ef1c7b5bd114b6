// Stand-in for net.minecraft.world.entity.Pose (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

public enum Pose { STANDING, CROUCHING, DYING }
