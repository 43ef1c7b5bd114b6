/*
 * Turns keyboard input into titan control commands sent to the server as ControlTitanC2SPacket
 * values. Each InputEvent.Key passes two guards and is then matched against six direction
 * bindings. A press sends that direction's start command and a release sends its stop command, so
 * the server gets a start and a stop for each press of a key. Up and the horizontal directions
 * read the vanilla option bindings, while down reads the mod's own descent binding. A last check
 * on the fly-mode binding sends a cycle command.
 */
package com.draterel.ars_titans.event;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.entity.custom.air_titan.AirTitan;
import com.draterel.ars_titans.networking.ModMessages;
import com.draterel.ars_titans.networking.packets.ControlTitanC2SPacket;
import com.draterel.ars_titans.util.KeyBinding;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class TitanKeyListener {

    private AirTitan titan;

    /**
     * Each of the twelve movement checks needs an exact PRESS or RELEASE action, so GLFW_REPEAT
     * events from a held key match none of them. Holding forward for a second therefore sends one
     * go-forward packet, and one stop packet on release. If two bindings share a key, both
     * commands go out from the same event.
     */
    @SubscribeEvent
    public void onKeyPressed(InputEvent.Key event) {

        Options minecraftKeybindings = Minecraft.m_91087_().f_91066_;

        // skips titan input while the player is riding something other than a Titan
        if (Minecraft.m_91087_().f_91074_ != null && !(Minecraft.m_91087_().f_91074_.m_20202_() instanceof Titan)) {

            // A missing player skips this guard entirely. A player riding nothing also returns
            // here, because a null vehicle fails the instanceof test.
            return;
        }

        // keys pressed into an open screen (such as chat) start nothing; releases still stop
        if (Minecraft.m_91087_().f_91080_ != null && event.getAction() == GLFW.GLFW_PRESS) {

            // If releases were blocked too, a key held down when a screen opened would leave its
            // start command without a matching stop.
            return;
        }

        // TITAN MOVEMENT INPUTS (wasd (riding commands))

        // pressed forward
        if (minecraftKeybindings.f_92085_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_PRESS) {

            // Bindings are matched by comparing the bound key's code with the event's key code.
            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_GO_FORWARD));
        }

        // released forward
        if (minecraftKeybindings.f_92085_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_RELEASE) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_STOP_GO_FORWARD));
        }

        // pressed backward
        if (minecraftKeybindings.f_92087_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_PRESS) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_GO_BACKWARD));
        }

        // released backward
        if (minecraftKeybindings.f_92087_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_RELEASE) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_STOP_GO_BACKWARD));
        }

        // pressed left
        if (minecraftKeybindings.f_92086_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_PRESS) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_GO_LEFT));
        }

        // released left
        if (minecraftKeybindings.f_92086_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_RELEASE) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_STOP_GO_LEFT));
        }

        // pressed right
        if (minecraftKeybindings.f_92088_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_PRESS) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_GO_RIGHT));
        }

        // released right
        if (minecraftKeybindings.f_92088_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_RELEASE) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_STOP_GO_RIGHT));
        }

        // pressed up
        if (minecraftKeybindings.f_92089_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_PRESS) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_GO_UP));
        }

        // released up
        if (minecraftKeybindings.f_92089_.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_RELEASE) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_STOP_GO_UP));
        }

        // pressed down
        if (KeyBinding.TITAN_FLY_DESCENT_KEY.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_PRESS) {

            // Down uses the mod's TITAN_FLY_DESCENT_KEY rather than a vanilla option, so rebinding
            // it in the mod's controls changes descent alone.
            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_GO_DOWN));
        }

        // released down
        if (KeyBinding.TITAN_FLY_DESCENT_KEY.getKey().m_84873_() == event.getKey() &&
                event.getAction() == GLFW.GLFW_RELEASE) {

            ModMessages.sendToServer(new ControlTitanC2SPacket(Titan.TITAN_STOP_GO_DOWN));
        }

        // SPECIAL/OPTION KEYS

        if (KeyBinding.CHANGE_TITAN_FLYING_MODE_KEY.m_90859_()) {

            // This check ignores event.getKey() and the action, so it runs on every key event that
            // gets past the checks above, releases included.
            ModMessages.sendToServer(new ControlTitanC2SPacket(AirTitan.TITAN_CYCLE_FLY_MODE));
        }
    }
}
