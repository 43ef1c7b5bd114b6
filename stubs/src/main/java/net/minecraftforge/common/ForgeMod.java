// Stand-in for net.minecraftforge.common.ForgeMod (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own registrations; Forge loads before any mod, so these exist from the start. */
public class ForgeMod {
    public static final RegistryObject<Attribute> REACH_DISTANCE = attribute("reach_distance", new RangedAttribute("forge.reachDistance", 4.5D, 0.0D, 1024.0D).setSyncable(true));
    public static final RegistryObject<Attribute> ATTACK_RANGE = attribute("attack_range", new RangedAttribute("forge.attackRange", 3.0D, 0.0D, 1024.0D).setSyncable(true));

    private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
