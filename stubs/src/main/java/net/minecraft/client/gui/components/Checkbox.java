// Stand-in for net.minecraft.client.gui.components.Checkbox (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    @Override
    public void onPress() { selected = !selected; }

    public boolean m_93840_() { return selected; }

    /** A 20x20 box, filled inside when selected, and the label to its right. */
    @Override
    public void renderButton(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_93172_(pose, x, y, x + 20, y + 20, isHovered ? 0xFFFFFFFF : 0xFFA0A0A0);
        m_93172_(pose, x + 1, y + 1, x + 19, y + 19, 0xFF000000);
        if (selected) m_93172_(pose, x + 5, y + 5, x + 15, y + 15, 0xFFFFFFFF);
        m_93236_(pose, Minecraft.m_91087_().f_91062_, getMessage().getString(), x + 24, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
