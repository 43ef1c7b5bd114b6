// Stand-in host example (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): the player recalls the Air titan with the wand and the R key.
package standin;

import org.lwjgl.glfw.GLFW;

import com.draterel.ars_titans.entity.custom.Titan;
import com.draterel.ars_titans.registry.ModRegistry;
import net.minecraft.world.entity.Entity;

public class Example {
    public static void main(String[] args) {
        Game game = new Game();
        game.addPlayer("Dev");
        game.giveItem(ModRegistry.AIR_TITAN_WAND.get());
        game.look(0f, 60f);
        game.tick(1);
        game.pressKey(GLFW.GLFW_KEY_R);
        game.releaseKey(GLFW.GLFW_KEY_R);
        game.tick(1);
        for (String line : game.chat()) System.out.println("Told: " + line);
        boolean any = false;
        for (Entity e : game.overworld().getAllEntities())
            if (e instanceof Titan t && !t.m_213877_()) {
                any = true;
                System.out.printf("%s stands at %.2f %.2f %.2f%n", t.getClass().getSimpleName(), t.m_20185_(), t.m_20186_(), t.m_20189_());
            }
        if (!any) System.out.println("No titan in the world.");
        System.exit(0);
    }
}
