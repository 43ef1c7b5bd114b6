// Stand-in for net.minecraftforge.fml.ModLoadingContext (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeNamespace = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The mod id of the mod being constructed or receiving a loading event. */
    public String getActiveNamespace() {
        return activeNamespace;
    }

    public void setActiveNamespace(String modid) {
        activeNamespace = modid;
    }
}
