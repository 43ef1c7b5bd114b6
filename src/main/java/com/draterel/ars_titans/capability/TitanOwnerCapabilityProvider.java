/*
 * Gives each player one TitanOwnerCapability, built on first request and shared by the
 * LazyOptional handed out for TITAN_OWNER and by NBT save and load, so the data loaded from disk
 * and the data used in play are the same object.
 */
package com.draterel.ars_titans.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attaches a TitanOwnerCapability to a player and saves it with the player.
 */
public class TitanOwnerCapabilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * Filled in by Forge once the capability type is registered in ArsTitans.registerCapabilities;
     * getCapability compares against it by identity.
     */
    public static Capability<TitanOwnerCapability> TITAN_OWNER = CapabilityManager.get(new CapabilityToken<TitanOwnerCapability>() { });

    private TitanOwnerCapability titanOwnerCapability = null;
    private final LazyOptional<TitanOwnerCapability> optional = LazyOptional.of(this::createTitanOwnerCapability);

    /**
     * Created on first use, so every read and write goes to the same instance.
     */
    private TitanOwnerCapability createTitanOwnerCapability() {
        if (this.titanOwnerCapability == null) {
            this.titanOwnerCapability = new TitanOwnerCapability();
        }
        return this.titanOwnerCapability;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == TITAN_OWNER) {
            // The side argument is ignored; any other capability gets an empty optional.
            return optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createTitanOwnerCapability().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Loading before any getCapability call still creates the instance first, so later reads
        // see the loaded data.
        createTitanOwnerCapability().loadNBTData(nbt);
    }
}
