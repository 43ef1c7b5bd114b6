/*
 * Moves a titan's ability list and the name of the selected ability to the client and hands them
 * to a client-side handler. encode writes the selected name and then the list, with each ability
 * as an NBT compound from serializeAsNbt(false). The buffer constructor reads both back in the
 * same order and rebuilds each ability through TitanAbilityFactory. handle passes the decoded
 * packet to OpenWandScreenClientPacketHandler, and only on the client.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.entity.custom.abilities.TitanAbility;
import com.draterel.ars_titans.entity.custom.abilities.TitanAbilityFactory;
import com.draterel.ars_titans.networking.packets.client.OpenWandScreenClientPacketHandler;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenWandScreenS2CPacket {
    public String selectedAbilityName;
    public ArrayList<TitanAbility> titanAbilities;

    public OpenWandScreenS2CPacket(String selectedAbilityName, ArrayList<TitanAbility> titanAbilities){
        this.selectedAbilityName = selectedAbilityName;
        this.titanAbilities = titanAbilities;
    }

    public void encode(FriendlyByteBuf buf){
        buf.m_130070_(selectedAbilityName);

        // Serialize abilities
        buf.m_236828_(titanAbilities, new FriendlyByteBuf.Writer<TitanAbility>() {
            @Override
            public void accept(FriendlyByteBuf friendlyByteBuf, TitanAbility ability) {
                // The same false argument is used by UpdateTitanAbilitiesC2SPacket, so abilities
                // sent in either direction have the same NBT form.
                CompoundTag abilityNbt = ability.serializeAsNbt(false);
                friendlyByteBuf.m_130079_(abilityNbt);
            }
        });
    }

    /**
     * Reads in exactly the order encode writes: the selected name first, then the ability list.
     */
    public OpenWandScreenS2CPacket(FriendlyByteBuf buf){
        this.selectedAbilityName = buf.m_130277_();

        // Deserialize abilities
        this.titanAbilities = buf.m_236838_(ArrayList::new, new FriendlyByteBuf.Reader<TitanAbility>() {
            @Override
            public TitanAbility apply(FriendlyByteBuf friendlyByteBuf) {
                CompoundTag serializedAbility = friendlyByteBuf.m_130260_();
                return TitanAbilityFactory.getInstanceFromNbt(serializedAbility, null);
            }
        });
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier){
        NetworkEvent.Context context = supplier.get();
        // Inside the queued work, the nested supplier given to DistExecutor means
        // OpenWandScreenClientPacketHandler is only reached when running on the client, so a
        // dedicated server never needs that class.
        context.enqueueWork(() -> {

            // Client code only
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OpenWandScreenClientPacketHandler.handlePacket(this, context));

        });
        return true;
    }
}
