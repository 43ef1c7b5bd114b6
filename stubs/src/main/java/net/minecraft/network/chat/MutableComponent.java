// Stand-in for net.minecraft.network.chat.MutableComponent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.network.chat;

/** A literal text with a style. */
public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.f_131099_;

    MutableComponent(String text) { this.text = text; }

    @Override public String getString() { return text; }

    /** Merges: what the given style sets wins, the rest is kept. */
    public MutableComponent m_130948_(Style s) { style = s.applyTo(style); return this; }

    @Override public boolean equals(Object o) { return this == o || o instanceof MutableComponent m && m.text.equals(text) && m.style.equals(style); }
    @Override public int hashCode() { return text.hashCode() * 31 + style.hashCode(); }
    @Override public String toString() { return "literal{" + text + "}" + (style.equals(Style.f_131099_) ? "" : "[" + style + "]"); }
}
