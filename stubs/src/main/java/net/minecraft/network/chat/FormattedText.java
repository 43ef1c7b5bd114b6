// Stand-in for net.minecraft.network.chat.FormattedText (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
