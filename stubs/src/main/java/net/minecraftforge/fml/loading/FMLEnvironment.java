// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** One JVM runs the integrated server beside the client, as single-player Minecraft does. */
    public static final Dist dist = Dist.CLIENT;
}
