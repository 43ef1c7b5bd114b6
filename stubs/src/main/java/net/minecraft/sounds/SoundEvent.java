// Stand-in for net.minecraft.sounds.SoundEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.sounds;

/** Only a registry type here: the mod declares a sound register but no sounds. */
public class SoundEvent {
}
