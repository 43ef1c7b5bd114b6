// Stand-in for net.minecraft.client.gui.components.AbstractWidget (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener, NarratableEntry {
    public static final int UNSET_FG_COLOR = -1;
    public int x, y;
    protected int width, height;
    private Component message;
    public boolean active = true, visible = true;
    protected boolean isHovered;
    protected int packedFGColor = UNSET_FG_COLOR;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public void setFGColor(int color) { packedFGColor = color; }

    public int getFGColor() { return packedFGColor != UNSET_FG_COLOR ? packedFGColor : active ? 0xFFFFFF : 0xA0A0A0; }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        renderButton(pose, mouseX, mouseY, partialTick);
    }

    /** A plain box (lighter border when hovered) with the message centred. */
    public void renderButton(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_93172_(pose, x, y, x + width, y + height, isHovered && active ? 0xFFFFFFFF : 0xFF000000);
        m_93172_(pose, x + 1, y + 1, x + width - 1, y + height - 1, active ? 0xFF6F6F6F : 0xFF2F2F2F);
        drawCenteredString(pose, Minecraft.m_91087_().f_91062_, message.getString(), x + width / 2, y + (height - 8) / 2, getFGColor() | 0xFF000000);
    }

    public void onClick(double mouseX, double mouseY) {}

    public void m_7691_(double mouseX, double mouseY) {}

    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {}

    protected boolean clicked(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // No click sound is played here, unlike Minecraft's widgets, which play the button-press
        // sound just before onClick.
        if (!active || !visible || button != 0 || !clicked(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        m_7691_(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button != 0) return false;
        onDrag(mouseX, mouseY, dragX, dragY);
        return true;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) { return clicked(mouseX, mouseY); }
}
