/*
 * Sends an edited ability list from the client to the server, where it replaces the abilities of
 * the titan that matches the held wand. Encoding and decoding mirror the list in
 * OpenWandScreenS2CPacket: each ability is one NBT compound from serializeAsNbt(false), rebuilt in
 * order by TitanAbilityFactory.getInstanceFromNbt. On the server, handle finds the titan the same
 * way SelectTitanAbilityC2SPacket does, from the main-hand TitanWand's titanType and the
 * TITAN_OWNER capability, and then hands it the whole decoded list.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.capability.TitanOwnerCapabilityProvider;
import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbilityFactory;
import com.draterel.ars_titans.item.wands.TitanWand;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class UpdateTitanAbilitiesC2SPacket {
    public ArrayList<TitanAbility> titanAbilities;

    public UpdateTitanAbilitiesC2SPacket(ArrayList<TitanAbility> titanAbilityArrayList){
        this.titanAbilities = titanAbilityArrayList;
    }

    public UpdateTitanAbilitiesC2SPacket(FriendlyByteBuf buf){

        // Each element is read as one compound and rebuilt by the factory with null as its second
        // argument, so the server works on new ability objects made from the sent NBT.
        this.titanAbilities =  buf.m_236838_(ArrayList::new, new FriendlyByteBuf.Reader<TitanAbility>() {
            @Override
            public TitanAbility apply(FriendlyByteBuf friendlyByteBuf) {
            CompoundTag serializedAbility = friendlyByteBuf.m_130260_();
            return TitanAbilityFactory.getInstanceFromNbt(serializedAbility, null);
            }
        });


    }

    public void encode(FriendlyByteBuf buf) {

        // Writes one compound per ability in list order; the reader above builds its list in that
        // same order, so updateAbilities receives the abilities in the order the client sent them.
        buf.m_236828_(titanAbilities, new FriendlyByteBuf.Writer<TitanAbility>() {
            @Override
            public void accept(FriendlyByteBuf friendlyByteBuf, TitanAbility ability) {
                CompoundTag abilityNbt = ability.serializeAsNbt(false);
                friendlyByteBuf.m_130079_(abilityNbt);
            }
        });

    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {

            // Server code only
            ServerPlayer player = context.getSender();

            if(player != null) {
                // Only a TitanWand in the main hand selects the target; without one, the received
                // list is dropped.
                ItemStack wand = player.m_21120_(InteractionHand.MAIN_HAND);
                if(wand.m_41720_() instanceof TitanWand) {

                    // Get capability
                    player
                            .getCapability(TitanOwnerCapabilityProvider.TITAN_OWNER)
                            .ifPresent(capability -> {
                                // The target is whatever titan the sender's capability stores for
                                // the wand's titanType, since the packet itself names no titan.
                                Titan targetTitan = capability.getTitanDataByType(((TitanWand) wand.m_41720_()).titanType).titan;

                                targetTitan.updateAbilities(titanAbilities);
                            });

                }
            }

        });
        return true;
    }
}
