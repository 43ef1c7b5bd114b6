// Stand-in for net.minecraft.client.gui.components.events.GuiEventListener (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui.components.events;

/**
 * Mouse events only, while Minecraft's listener also has key, character and focus callbacks.
 */
public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    default boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }

    default boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    default boolean mouseScrolled(double mouseX, double mouseY, double delta) { return false; }

    default boolean isMouseOver(double mouseX, double mouseY) { return false; }
}
