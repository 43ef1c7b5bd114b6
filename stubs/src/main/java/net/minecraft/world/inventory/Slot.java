// Stand-in for net.minecraft.world.inventory.Slot (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Optional;

/** One slot of a menu, backed by a slot of a Container; x and y are its position on the screen. */
public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** onTake */
    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** getItem */
    public ItemStack m_7993_() {
        return f_40218_.getItem(slot);
    }

    /** hasItem */
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    /** set */
    public void m_5852_(ItemStack stack) {
        f_40218_.setItem(slot, stack);
        m_6654_();
    }

    /** setChanged */
    public void m_6654_() {
        f_40218_.setChanged();
    }

    /** getMaxStackSize */
    public int m_6641_() {
        return f_40218_.getMaxStackSize();
    }

    /** getMaxStackSize(ItemStack) */
    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.getMaxStackSize());
    }

    /** remove: takes up to amount items out of the slot */
    public ItemStack m_6201_(int amount) {
        return f_40218_.removeItem(slot, amount);
    }

    /** mayPickup */
    public boolean m_8010_(Player player) {
        return true;
    }

    public boolean allowModification(Player player) {
        return m_8010_(player) && m_5857_(m_7993_());
    }

    /** Takes min(count, decrement) items if the player may, as MC's tryRemove. */
    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!m_8010_(player)) return Optional.empty();
        if (!allowModification(player) && decrement < m_7993_().getCount()) return Optional.empty();
        count = Math.min(count, decrement);
        ItemStack taken = m_6201_(count);
        if (taken.m_41619_()) return Optional.empty();
        if (m_7993_().m_41619_()) m_5852_(ItemStack.EMPTY);
        return Optional.of(taken);
    }

    public ItemStack safeInsert(ItemStack stack) {
        return safeInsert(stack, stack.getCount());
    }

    /** Puts up to increment items of stack into the slot; returns what is left of stack. */
    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack here = m_7993_();
        int n = Math.min(Math.min(increment, stack.getCount()), m_5866_(stack) - here.getCount());
        if (n <= 0) return stack;
        if (here.m_41619_()) m_5852_(stack.split(n));
        else if (ItemStack.isSameItemSameTags(here, stack)) {
            stack.shrink(n);
            here.grow(n);
            m_5852_(here);
        }
        return stack;
    }
}
