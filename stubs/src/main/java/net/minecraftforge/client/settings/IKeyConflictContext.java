// Stand-in for net.minecraftforge.client.settings.IKeyConflictContext (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
