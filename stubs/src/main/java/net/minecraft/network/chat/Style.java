// Stand-in for net.minecraft.network.chat.Style (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null);
    private final ChatFormatting color;

    private Style(ChatFormatting color) { this.color = color; }

    public Style m_131140_(ChatFormatting f) { return new Style(f); }

    /** Fills what this style leaves unset from the given one. */
    public Style applyTo(Style other) { return color != null ? this : other; }

    @Override public boolean equals(Object o) { return o instanceof Style s && s.color == color; }
    @Override public int hashCode() { return color == null ? 0 : color.hashCode(); }
    @Override public String toString() { return "Style{color=" + (color == null ? null : color.name().toLowerCase()) + "}"; }
}
