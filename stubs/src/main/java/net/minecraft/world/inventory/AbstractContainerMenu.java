// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;
import org.jetbrains.annotations.Nullable;

import java.util.*;

/**
 * A menu: slots over containers, data slots and the stack carried on the cursor. The server's menu is
 * linked to the client's copy (remoteMenu) by NetworkHooks.openScreen; broadcastChanges copies slot
 * contents, data and the carried stack across, as Minecraft's container packets do.
 */
public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    @Nullable private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private int quickcraftStatus, quickcraftType = -1;
    private final Set<Slot> quickcraftSlots = new LinkedHashSet<>();
    /** Host-internal: the client's copy of this server menu and the client player, or null. */
    public AbstractContainerMenu remoteMenu;
    public Player remotePlayer;
    /** Host-internal: on the client's copy, the server's menu and the server player it is open for. */
    public AbstractContainerMenu serverMenu;
    public Player serverPlayer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** quickMoveStack: shift-click; returns the moved stack's copy or EMPTY when nothing moved */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /** The menu closes: a carried stack goes back to the player's inventory, and the other side's copy closes too. */
    public void removed(Player player) {
        if (!carried.m_41619_()) {
            putInContainer(player.getInventory(), carried);
            carried = ItemStack.EMPTY;
        }
        NetworkHooks.closeLinked(this);
    }

    private static void putInContainer(Container c, ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
            for (int i = 0; i < Math.min(36, c.getContainerSize()) && !stack.m_41619_(); i++) {
                ItemStack here = c.getItem(i);
                if (pass == 0 && !here.m_41619_() && ItemStack.isSameItemSameTags(here, stack)) {
                    int n = Math.min(stack.getCount(), Math.min(c.getMaxStackSize(), here.getMaxStackSize()) - here.getCount());
                    if (n > 0) { here.grow(n); stack.shrink(n); c.setItem(i, here); }
                } else if (pass == 1 && here.m_41619_()) {
                    c.setItem(i, stack.split(stack.getCount()));
                }
            }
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

    /** A click on slot slotId with a mouse button: PICKUP (0 left, 1 right), QUICK_MOVE (shift) or QUICK_CRAFT (drag); other kinds do nothing here. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_CRAFT) {
            quickCraft(slotId, button, player);
            return;
        }
        quickcraftStatus = 0;
        quickcraftSlots.clear();
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        switch (type) {
            case PICKUP -> pickup(slot, button == 0, player);
            case QUICK_MOVE -> {
                if (!slot.m_8010_(player)) return;
                for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_(); moved = m_7648_(player, slotId)) {
                }
            }
            default -> { }
        }
    }

    private void pickup(Slot slot, boolean left, Player player) {
        ItemStack here = slot.m_7993_();
        if (here.m_41619_()) {
            if (!carried.m_41619_()) setCarried(slot.safeInsert(carried, left ? carried.getCount() : 1));
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                int n = left ? here.getCount() : (here.getCount() + 1) / 2;
                slot.tryRemove(n, Integer.MAX_VALUE, player).ifPresent(s -> {
                    setCarried(s);
                    slot.m_142406_(player, s);
                });
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.isSameItemSameTags(here, carried)) setCarried(slot.safeInsert(carried, left ? carried.getCount() : 1));
                else if (carried.getCount() <= slot.m_5866_(carried)) {
                    slot.m_5852_(carried);
                    setCarried(here);
                    slot.m_142406_(player, here);
                }
            } else if (ItemStack.isSameItemSameTags(here, carried)) {
                slot.tryRemove(here.getCount(), carried.getMaxStackSize() - carried.getCount(), player).ifPresent(s -> {
                    carried.grow(s.getCount());
                    slot.m_142406_(player, s);
                });
            }
        }
        slot.m_6654_();
    }

    /** Host-internal, on the client's copy: a click on the screen, done here and then on the server's menu (as the click packet does), whose state is then sent back. */
    public void clickFromClient(int slotId, int button, ClickType type, Player clientPlayer) {
        clicked(slotId, button, type, clientPlayer);
        if (serverMenu != null && serverPlayer != null && serverPlayer.containerMenu == serverMenu) {
            serverMenu.clicked(slotId, button, type, serverPlayer);
            serverMenu.broadcastChanges();
        }
    }

    /** Dragging: stage 0 starts (type 0 split evenly, 1 one each), 1 adds a slot, 2 places. */
    private void quickCraft(int slotId, int button, Player player) {
        int stage = button & 3, kind = button >> 2 & 3;
        if (stage == 0) {
            quickcraftSlots.clear();
            quickcraftType = kind;
            quickcraftStatus = carried.m_41619_() ? 0 : 1;
        } else if (stage == 1 && quickcraftStatus == 1 && slotId >= 0 && slotId < f_38839_.size()) {
            Slot slot = f_38839_.get(slotId);
            ItemStack here = slot.m_7993_();
            if ((here.m_41619_() || ItemStack.isSameItemSameTags(here, carried)) && slot.m_5857_(carried) && carried.getCount() > quickcraftSlots.size())
                quickcraftSlots.add(slot);
        } else if (stage == 2 && quickcraftStatus == 1) {
            if (quickcraftSlots.size() == 1) {
                Slot only = quickcraftSlots.iterator().next();
                quickcraftStatus = 0;
                quickcraftSlots.clear();
                pickup(only, quickcraftType == 0, player);
                return;
            }
            int each = quickcraftType == 0 ? carried.getCount() / Math.max(1, quickcraftSlots.size()) : 1;
            for (Slot slot : quickcraftSlots) {
                if (carried.m_41619_()) break;
                setCarried(slot.safeInsert(carried, each));
            }
            quickcraftStatus = 0;
            quickcraftSlots.clear();
        } else {
            quickcraftStatus = 0;
            quickcraftSlots.clear();
        }
    }

    /** Copies slot contents, data values and the carried stack to the client's copy of this menu. */
    public void broadcastChanges() {
        AbstractContainerMenu remote = remoteMenu;
        if (remote == null) return;
        for (int i = 0; i < Math.min(f_38839_.size(), remote.f_38839_.size()); i++) {
            ItemStack mine = f_38839_.get(i).m_7993_(), theirs = remote.f_38839_.get(i).m_7993_();
            if (!same(mine, theirs)) remote.f_38839_.get(i).m_5852_(mine.copy());
        }
        for (int d = 0; d < Math.min(dataSlots.size(), remote.dataSlots.size()); d++) {
            ContainerData a = dataSlots.get(d), b = remote.dataSlots.get(d);
            for (int i = 0; i < Math.min(a.m_6499_(), b.m_6499_()); i++) if (a.m_6413_(i) != b.m_6413_(i)) b.m_8050_(i, a.m_6413_(i));
        }
        if (!same(carried, remote.carried)) remote.carried = carried.copy();
    }

    private static boolean same(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || !a.m_41619_() && !b.m_41619_() && ItemStack.isSameItemSameTags(a, b) && a.getCount() == b.getCount();
    }
}
