// Stand-in for net.minecraftforge.registries.RegistryObject (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * No equals or hashCode here, so two objects with the same name are unequal, unlike Forge, which
 * compares them by name.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    private RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        RegistryObject<U> ro = new RegistryObject<>(name);
        ro.updateReference(registry);
        return ro;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        RegistryObject<U> ro = new RegistryObject<>(name);
        IForgeRegistry<T> registry = ForgeRegistries.byKey(registryKey);
        if (registry != null) ro.updateReference(registry);
        return ro;
    }

    /** Looks the name up again; called after the registry's RegisterEvent. */
    @SuppressWarnings("unchecked")
    public void updateReference(IForgeRegistry<?> registry) {
        value = registry.containsKey(name) ? (T) registry.getValue(name) : null;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
