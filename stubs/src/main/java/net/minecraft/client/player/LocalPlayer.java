// Stand-in for net.minecraft.client.player.LocalPlayer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client's own player; the host keeps it in step with the server player. */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    public ClientLevel clientLevel() { return (ClientLevel) f_19853_; }

    @Override
    public boolean isLocalPlayer() { return true; }
}
