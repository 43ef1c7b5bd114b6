// Stand-in for net.minecraft.world.item.Items (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** Vanilla items the host knows by name (block items are added by Blocks). */
public class Items {
    private static final Map<ResourceLocation, Item> BY_NAME = new HashMap<>();
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().m_41487_(1)));

    public static Item register(String name, Item item) {
        item.setRegistryName(new ResourceLocation(name));
        BY_NAME.put(item.getRegistryName(), item);
        return item;
    }

    public static Item byName(ResourceLocation name) { return BY_NAME.get(name); }
}
