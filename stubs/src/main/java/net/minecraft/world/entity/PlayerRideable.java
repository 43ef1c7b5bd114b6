// Stand-in for net.minecraft.world.entity.PlayerRideable (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

/** Marker for entities a player may ride. */
public interface PlayerRideable { }
