/*
 * Carries one movement or mode command from the client to the server and applies it to the titan
 * the sending player is riding. The client builds it from a command string, encode writes that
 * string, and the buffer constructor reads it back on the receiving side. handle queues the work
 * to the main thread, where the string is matched against the command constants and sets or clears
 * one of the titan's movement flags. GO and STOP commands come in pairs, so holding a direction
 * takes one packet to set its flag and a later one to clear it.
 */
package com.draterel.ars_titans.networking.packets;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ControlTitanC2SPacket {
    String titanCommand;
    int testValue;

    public ControlTitanC2SPacket(String titanCommand) {
        this.titanCommand = titanCommand;
    }

    /**
     * Reads the one string that encode writes; reads and writes must stay in the same order if
     * fields are ever added.
     */
    public ControlTitanC2SPacket(FriendlyByteBuf buf) {
        this.titanCommand = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(titanCommand);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        // The lambda runs later on the main thread, so the titan's flags are changed where the
        // game tick reads them rather than on the network thread.
        context.enqueueWork(() -> {

            ServerPlayer player = context.getSender();

            // Check that player is mounting a titan
            if(player.m_20202_() != null && player.m_20202_() instanceof Titan) {
                Titan titan = (Titan) player.m_20202_();

                // Each case label is a constant from Titan or AirTitan, so the received string is
                // compared against those values; a string that matches none falls to default and
                // leaves the titan unchanged.
                switch (this.titanCommand) {
                    case Titan.TITAN_GO_FORWARD:
                        titan.setIsGoingForward(true);
                        break;
                    case Titan.TITAN_STOP_GO_FORWARD:
                        titan.setIsGoingForward(false);
                        break;
                    case Titan.TITAN_GO_BACKWARD:
                        titan.setIsGoingBackward(true);
                        break;
                    case Titan.TITAN_STOP_GO_BACKWARD:
                        titan.setIsGoingBackward(false);
                        break;
                    case Titan.TITAN_GO_LEFT:
                        titan.setIsGoingLeft(true);
                        break;
                    case Titan.TITAN_STOP_GO_LEFT:
                        titan.setIsGoingLeft(false);
                        break;
                    case Titan.TITAN_GO_RIGHT:
                        titan.setIsGoingRight(true);
                        break;
                    case Titan.TITAN_STOP_GO_RIGHT:
                        titan.setIsGoingRight(false);
                        break;
                    case Titan.TITAN_GO_UP:
                        titan.setIsGoingUp(true);
                        break;
                    case Titan.TITAN_STOP_GO_UP:
                        titan.setIsGoingUp(false);
                        break;
                    case Titan.TITAN_GO_DOWN:
                        titan.setIsGoingDown(true);
                        break;
                    case Titan.TITAN_STOP_GO_DOWN:
                        titan.setIsGoingDown(false);
                        break;
                    // Any mounted titan accepts this command, but only an AirTitan acts on it; for
                    // any other titan nothing changes and the rider gets a chat message instead.
                    case AirTitan.TITAN_CYCLE_FLY_MODE:
                        if(titan instanceof AirTitan) {
                            ((AirTitan) titan).cycleFlyingMode();
                        }
                        else {
                            player.m_213846_(Component.m_237113_("This titan can not fly."));
                        }
                        break;
                    default:
                        System.out.println("Invalid titan command");
                        break;
                }
            }

        });
        // The queued work has not run yet at this point, so true is returned whatever the outcome,
        // including when the sender rides no titan.
        return true;
    }


}
