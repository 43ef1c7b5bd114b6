// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;
import org.jetbrains.annotations.Nullable;

import java.util.*;

/**
 * A menu: slots over containers and data slots. The server's menu is linked to the client's copy
 * (remoteMenu) by NetworkHooks.openScreen; broadcastChanges copies slot contents and data across, as
 * Minecraft's container packets do.
 */
public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    @Nullable private final MenuType<?> type;
    private final List<ContainerData> dataBlocks = new ArrayList<>();
    /** Host-internal: the client's copy of this server menu and the client player, or null. */
    public AbstractContainerMenu remoteMenu;
    public Player remotePlayer;
    /** Host-internal: on the client's copy, the server's menu and the server player it is open for. */
    public AbstractContainerMenu serverMenu;
    public Player serverPlayer;

    protected AbstractContainerMenu(@Nullable MenuType<?> type, int containerId) {
        this.type = type;
    }

    public MenuType<?> getType() {
        return type;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        dataBlocks.add(data);
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** quickMoveStack: shift-click; returns the moved stack's copy or EMPTY when nothing moved */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** The menu closes, and the other side's copy closes too. */
    public void removed(Player player) {
        NetworkHooks.closeLinked(this);
    }

    /** moveItemStackTo: merges stack into slots [start, end) (backwards if reverse), first onto equal stacks, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.isSameItemSameTags(stack, here)) {
                    int max = slot.m_5866_(here);
                    int total = here.getCount() + stack.getCount();
                    if (total <= max) {
                        stack.setCount(0);
                        here.setCount(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (here.getCount() < max) {
                        stack.shrink(max - here.getCount());
                        here.setCount(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_5852_(stack.split(Math.min(stack.getCount(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /** Copies slot contents and data values to the client's copy of this menu. */
    public void broadcastChanges() {
        AbstractContainerMenu remote = remoteMenu;
        if (remote == null) return;
        for (int i = 0; i < Math.min(f_38839_.size(), remote.f_38839_.size()); i++) {
            ItemStack mine = f_38839_.get(i).m_7993_(), theirs = remote.f_38839_.get(i).m_7993_();
            if (!same(mine, theirs)) remote.f_38839_.get(i).m_5852_(mine.copy());
        }
        for (int d = 0; d < Math.min(dataBlocks.size(), remote.dataBlocks.size()); d++) {
            ContainerData a = dataBlocks.get(d), b = remote.dataBlocks.get(d);
            for (int i = 0; i < Math.min(a.m_6499_(), b.m_6499_()); i++) if (a.m_6413_(i) != b.m_6413_(i)) b.m_8050_(i, a.m_6413_(i));
        }
    }

    private static boolean same(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || !a.m_41619_() && !b.m_41619_() && ItemStack.isSameItemSameTags(a, b) && a.getCount() == b.getCount();
    }
}
