// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand (Minecraft's numbering). */
public class Inventory implements Container {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }
    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) return i;
        return -1;
    }

    /** Puts the stack into matching stacks first, then free slots; what fits leaves the given stack. */
    public boolean add(ItemStack stack) {
        // Matching stacks and then free slots are filled only among the 36 main slots, in index
        // order. Minecraft's add first tries the selected hotbar slot and the offhand.
        if (stack.m_41619_()) return false;
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack s = items.get(i);
            if (!s.m_41619_() && ItemStack.isSameItemSameTags(s, stack) && s.getCount() < s.getMaxStackSize()) {
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(move);
                stack.shrink(move);
            }
        }
        while (!stack.m_41619_()) {
            int free = getFreeSlot();
            if (free < 0) break;
            items.set(free, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
        }
        setChanged();
        return stack.m_41619_();
    }

    /** Calls each item's inventoryTick, as the player ticks. */
    public void tick() {
        for (List<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++)
                if (!list.get(i).m_41619_()) list.get(i).inventoryTick(f_35978_.f_19853_, f_35978_, i, selected == i);
    }

    /** Drops every stack into the world (death without keepInventory). */
    public void dropAll() {
        for (List<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.m_41619_()) { f_35978_.drop(s, true); list.set(i, ItemStack.EMPTY); }
            }
    }

    private List<ItemStack> listFor(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int indexFor(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    public int getContainerSize() { return 41; }
    public boolean isEmpty() { for (List<ItemStack> l : compartments) for (ItemStack s : l) if (!s.m_41619_()) return false; return true; }
    @Override public ItemStack getItem(int slot) { return slot < 0 || slot >= 41 ? ItemStack.EMPTY : listFor(slot).get(indexFor(slot)); }
    public ItemStack removeItem(int slot, int count) {
        ItemStack s = getItem(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.EMPTY;
        ItemStack out = s.split(count);
        if (s.m_41619_()) setItem(slot, ItemStack.EMPTY);
        setChanged();
        return out;
    }
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack s = getItem(slot);
        if (!s.m_41619_()) setItem(slot, ItemStack.EMPTY);
        return s;
    }
    @Override public void setItem(int slot, ItemStack stack) { if (slot >= 0 && slot < 41) listFor(slot).set(indexFor(slot), stack); }
    /**
     * This does nothing here, whereas Minecraft's inventory counts each change.
     */
    @Override public void setChanged() { }
    public boolean stillValid(Player p) { return !f_35978_.m_213877_() && p.m_20280_(f_35978_) <= 64.0; }
    public void clearContent() { for (List<ItemStack> l : compartments) Collections.fill(l, ItemStack.EMPTY); }

    public ListTag save(ListTag out) {
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack s = getItem(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            // Armor and offhand keep slot numbers 36-40 here. Minecraft saves them as 100-103 and
            // 150, so armor saved by one is dropped when loaded by the other.
            t.putByte("Slot", (byte) i);
            s.save(t);
            out.add(t);
        }
        return out;
    }

    public void load(ListTag list) {
        clearContent();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            setItem(t.getByte("Slot") & 255, ItemStack.of(t));
        }
    }
}
