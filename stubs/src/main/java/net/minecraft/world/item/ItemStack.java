// Stand-in for net.minecraft.world.item.ItemStack (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike like) { this(like, 1); }
    public ItemStack(ItemLike like, int count) { this.item = like == null ? null : like.asItem(); this.count = count; }

    public boolean m_41619_() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }

    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** copy */
    public ItemStack m_41777_() { return copy(); }

    public ItemStack copy() {
        if (m_41619_()) return EMPTY;
        ItemStack s = new ItemStack(item, count);
        if (tag != null) s.tag = tag.copy();
        return s;
    }

    /** Takes up to n items off this stack into a new one. */
    public ItemStack split(int n) {
        int k = Math.min(n, getCount());
        ItemStack s = copy();
        s.setCount(k);
        shrink(k);
        return s;
    }

    /**
     * When the Forge registry does not know the item, the name set by Items.register is written
     * instead; no ForgeCaps entry is ever written, as Forge does for stacks with capability data.
     */
    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        if (id == null) id = m_41720_().getRegistryName();
        out.m_128359_("id", String.valueOf(id));
        out.putByte("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    /**
     * An id unknown to the Forge registry is looked up again among the names Items holds; when
     * neither knows it, the shared EMPTY is returned, where Minecraft builds a new stack of air.
     */
    public static ItemStack of(CompoundTag in) {
        ResourceLocation id = new ResourceLocation(in.m_128461_("id"));
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.AIR) item = Items.byName(id);
        if (item == null || item == Items.AIR) return EMPTY;
        ItemStack s = new ItemStack(item, in.getByte("Count"));
        if (in.contains("tag", Tag.TAG_COMPOUND)) {
            s.tag = in.m_128469_("tag").copy();
            item.m_142312_(s.tag);
        }
        return s;
    }

    /** Same item, both present; count and tag aside. */
    public static boolean isSame(ItemStack a, ItemStack b) { return a == b || !a.m_41619_() && !b.m_41619_() && a.item == b.item; }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) item.m_6883_(this, level, entity, slot, selected);
    }

    /** The lines the item adds under its name (the name line itself is left out: there are no translations here). */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        if (!m_41619_()) item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override public String toString() { return getCount() + " " + m_41720_(); }
}
