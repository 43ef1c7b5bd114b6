// Stand-in for net.minecraftforge.client.gui.widget.ForgeSlider (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.client.gui.widget;

import com.mojang.blaze3d.vertex.PoseStack;
import java.text.DecimalFormat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** Horizontal slider; value is kept normalised 0..1 and snapped to the step. */
public class ForgeSlider extends AbstractWidget {
    protected final Component prefix, suffix;
    protected final double minValue, maxValue, stepSize;
    protected final boolean drawString;
    protected double value;
    private final DecimalFormat format;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue,
                       double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.m_237113_(""));
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.drawString = drawString;
        if (this.stepSize == 0) format = new DecimalFormat(precision > 0 ? "0." + "0".repeat(Math.min(precision, 4)) : "0");
        else if (this.stepSize == Math.floor(this.stepSize)) format = new DecimalFormat("0");
        else format = new DecimalFormat(Double.toString(this.stepSize).replaceAll("\\d", "0"));
        this.value = snapToNearest((currentValue - minValue) / (maxValue - minValue));
        updateMessage();
    }

    public double getValue() { return value * (maxValue - minValue) + minValue; }

    public String getValueString() { return format.format(getValue()); }

    @Override
    public void onClick(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) { setValueFromMouse(mouseX); }

    private void setValueFromMouse(double mouseX) {
        value = snapToNearest((mouseX - (x + 4)) / (width - 8));
        updateMessage();
    }

    private double snapToNearest(double v) {
        v = Math.max(0, Math.min(1, v));
        if (stepSize <= 0) return v;
        v = minValue + v * (maxValue - minValue);
        v = stepSize * Math.round(v / stepSize);
        v = Math.max(Math.min(minValue, maxValue), Math.min(Math.max(minValue, maxValue), v));
        return (v - minValue) / (maxValue - minValue);
    }

    protected void updateMessage() {
        // Turns prefix and suffix into plain strings, so any styling they carry is lost; Forge's
        // slider appends the components themselves.
        setMessage(Component.m_237113_(drawString ? prefix.getString() + getValueString() + suffix.getString() : ""));
    }

    /** Track box, an 8 px handle at the value, then the message. */
    @Override
    public void renderButton(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        // Draws flat filled boxes, where Forge's slider blits the vanilla widget texture for track
        // and handle; the text here is always fully opaque, ignoring the widget's alpha.
        m_93172_(pose, x, y, x + width, y + height, isHovered ? 0xFFFFFFFF : 0xFF000000);
        m_93172_(pose, x + 1, y + 1, x + width - 1, y + height - 1, 0xFF3F3F3F);
        int hx = x + (int) (value * (width - 8));
        m_93172_(pose, hx, y, hx + 8, y + height, 0xFFC6C6C6);
        drawCenteredString(pose, Minecraft.m_91087_().f_91062_, getMessage().getString(), x + width / 2, y + (height - 8) / 2, getFGColor() | 0xFF000000);
    }
}
