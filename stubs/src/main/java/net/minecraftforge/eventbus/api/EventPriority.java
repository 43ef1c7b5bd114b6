// Stand-in for net.minecraftforge.eventbus.api.EventPriority (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.eventbus.api;

public enum EventPriority { NORMAL }
