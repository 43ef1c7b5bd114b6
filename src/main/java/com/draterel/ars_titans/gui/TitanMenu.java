package com.draterel.ars_titans.gui;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.registry.ModRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * The titan's inventory menu. Slots 0-5 are the titan's, 6-32 the player's main inventory and
 * 33-41 the hotbar.
 */
public class TitanMenu extends AbstractContainerMenu {
    private static final int TITAN_FIRST_SLOT_INDEX = 0;
    private static final int TITAN_SLOT_COUNT = Titan.TITAN_SLOT_COUNT;
    private static final int PLAYER_FIRST_SLOT_INDEX = TITAN_FIRST_SLOT_INDEX + TITAN_SLOT_COUNT;
    private static final int PLAYER_SLOT_COUNT = 27 + 9;

    public final Titan titan;
    private final ContainerData data;

    /**
     * Client side: the server wrote the titan's entity id into the extra data.
     */
    public TitanMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_6815_(extraData.readInt()), new SimpleContainerData(0));
    }

    public TitanMenu(int pContainerId, Inventory inv, Entity entity, ContainerData data) {
        super(ModRegistry.TITAN_MENU.get(), pContainerId);
        this.titan = (Titan) entity;
        this.data = data;

        // Titan slots in one row
        this.titan.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            for (int i = 0; i < TITAN_SLOT_COUNT; i++) {
                this.m_38897_(new SlotItemHandler(handler, i, 35 + i * 18, 20));
            }
        });

        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        m_38884_(data);
    }

    /**
     * Shift-click: titan slots go to the player's inventory and player slots go to the titan.
     * Returns a copy of the moved stack, or EMPTY when nothing could move.
     */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player playerIn, int index) {
        Slot sourceSlot = f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.EMPTY;
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        if (index < TITAN_FIRST_SLOT_INDEX + TITAN_SLOT_COUNT) {
            if (!m_38903_(sourceStack, PLAYER_FIRST_SLOT_INDEX, PLAYER_FIRST_SLOT_INDEX + PLAYER_SLOT_COUNT, false)) {
                return ItemStack.EMPTY;
            }
        } else if (index < PLAYER_FIRST_SLOT_INDEX + PLAYER_SLOT_COUNT) {
            if (!m_38903_(sourceStack, TITAN_FIRST_SLOT_INDEX, TITAN_FIRST_SLOT_INDEX + TITAN_SLOT_COUNT, false)) {
                return ItemStack.EMPTY;
            }
        } else {
            System.out.println("Invalid slotIndex:" + index);
            return ItemStack.EMPTY;
        }

        // Setting the slot, not only changing the stack, lets the titan's handler see the change
        if (sourceStack.m_41619_()) {
            sourceSlot.m_5852_(ItemStack.EMPTY);
        } else {
            sourceSlot.m_6654_();
        }
        sourceSlot.m_142406_(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    /**
     * Open while the titan lives and the player stays within 8 blocks of it.
     */
    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        return titan != null && titan.m_6084_() && pPlayer.m_20280_(titan) <= 64.0D;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
