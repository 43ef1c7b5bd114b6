// Stand-in for net.minecraft.client.gui.screens.Screen (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen extends GuiComponent implements Widget {
    protected final Component title;
    protected Minecraft minecraft;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Widget> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) { this.title = title; }

    /** Host-internal (MC's init(Minecraft, int, int)): called by Minecraft.setScreen and on resize. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends GuiEventListener & Widget & NarratableEntry> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void m_169413_() {
        renderables.clear();
        children.clear();
    }

    /** Host-internal: the widgets that take input, in the order added. */
    public List<GuiEventListener> children() { return children; }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (Widget w : new ArrayList<>(renderables)) w.m_6305_(pose, mouseX, mouseY, partialTick);
    }

    public void m_7333_(PoseStack pose) { m_93172_(pose, 0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_86600_() {}

    public boolean m_7043_() { return true; }

    public void m_7379_() { minecraft.m_91152_(null); }

    /** Host-internal (MC's removed()): called when another screen replaces this one. */
    public void removed() {}

    /** Host-internal: the first child under the cursor that takes the click gets focus (and the drag). */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                focused = child;
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    /** Host-internal: as MC, the release goes to the child under the cursor. */
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
        for (GuiEventListener child : new ArrayList<>(children))
            if (child.isMouseOver(mouseX, mouseY)) return child.mouseReleased(mouseX, mouseY, button);
        return false;
    }

    /** Host-internal: moves the focused child while the left button is held after a click. */
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /** Host-internal: the wheel goes to the child under the cursor. */
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : children)
            if (child.isMouseOver(mouseX, mouseY)) return child.mouseScrolled(mouseX, mouseY, delta);
        return false;
    }

    /** Host-internal: Escape closes the screen. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_ESCAPE) return false;
        m_7379_();
        return true;
    }
}
