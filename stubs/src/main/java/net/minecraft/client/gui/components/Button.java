// Stand-in for net.minecraft.client.gui.components.Button (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    public static final OnTooltip NO_TOOLTIP = (button, pose, mouseX, mouseY) -> {};
    protected final OnPress onPress;
    protected final OnTooltip onTooltip;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this(x, y, width, height, message, onPress, NO_TOOLTIP);
    }

    public Button(int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.onTooltip = onTooltip;
    }

    @Override
    public void onPress() { onPress.onPress(this); }

    @Override
    public void renderButton(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        super.renderButton(pose, mouseX, mouseY, partialTick);
        // Only mouse hover brings up the tooltip here, while Minecraft's Button also shows it
        // while the button has keyboard focus.
        if (isHovered) onTooltip.onTooltip(this, pose, mouseX, mouseY);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface OnTooltip {
        void onTooltip(Button button, PoseStack pose, int mouseX, int mouseY);
    }
}
