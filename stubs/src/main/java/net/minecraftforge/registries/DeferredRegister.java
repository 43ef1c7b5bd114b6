// Stand-in for net.minecraftforge.registries.DeferredRegister (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.*;
import java.util.function.Supplier;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final Map<RegistryObject<T>, Supplier<? extends T>> suppliers = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) {
        return new DeferredRegister<>(registry.getRegistryKey(), namespace);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        ResourceLocation key = new ResourceLocation(namespace, name);
        RegistryObject<I> ret = RegistryObject.create(key, registry);
        // A repeated name is not rejected here, unlike Forge, which throws
        // IllegalArgumentException. Both entries stay and reach the registry, where the later one
        // replaces the earlier.
        suppliers.put((RegistryObject<T>) ret, sup);
        return ret;
    }

    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::registerAll);
    }

    @SuppressWarnings("unchecked")
    private void registerAll(RegisterEvent event) {
        if (event.getRegistryKey() != registry) return;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : suppliers.entrySet()) {
            event.register(registry, e.getKey().getId(), () -> e.getValue().get());
            e.getKey().updateReference(event.getForgeRegistry());
        }
    }
}
