// Stand-in for net.minecraft.world.item.CreativeModeTab (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;

public abstract class CreativeModeTab {
    private final String label;
    final List<Item> items = new ArrayList<>();
    private ItemStack iconItemStack = ItemStack.EMPTY;

    public CreativeModeTab(String label) { this.label = label; }

    public Component m_40786_() { return Component.m_237113_("itemGroup." + label); }
    public abstract ItemStack m_6976_();

    /** The icon, made once by m_6976_. */
    public ItemStack getIconItem() {
        if (iconItemStack.m_41619_()) iconItemStack = m_6976_();
        return iconItemStack;
    }

    /** Items whose properties name this tab, in creation order. */
    public List<Item> getItems() { return Collections.unmodifiableList(items); }
}
