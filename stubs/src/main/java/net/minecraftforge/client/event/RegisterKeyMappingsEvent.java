// Stand-in for net.minecraftforge.client.event.RegisterKeyMappingsEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    /** Adds the mapping to the options' list (the controls screen and options file list these). */
    public void register(KeyMapping key) {
        if (!options.keyMappings.contains(key)) options.keyMappings.add(key);
    }
}
