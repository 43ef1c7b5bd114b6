// Stand-in for net.minecraftforge.registries.ForgeRegistry (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    private ResourceLocation name() { return key.m_135782_(); }

    @Override
    public void register(ResourceLocation name, V value) {
        V prev = byName.put(name, value);
        if (prev != null && prev != value) {
            System.err.println("Registry " + name() + ": replacing " + name);
            byValue.remove(prev);
        }
        byValue.put(value, name);
    }

    @Override public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }
    /**
     * An unknown name gives null here, unlike Forge, whose defaulted registries such as items and
     * blocks return their default, air.
     */
    @Override public V getValue(ResourceLocation name) { return byName.get(name); }
    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }

    @Override public String toString() { return "Registry[" + name() + "]"; }
}
