// Stand-in for net.minecraft.world.effect.MobEffectCategory (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.effect;

public enum MobEffectCategory { HARMFUL, NEUTRAL }
