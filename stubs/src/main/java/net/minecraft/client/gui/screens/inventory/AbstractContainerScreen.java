// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** A menu's screen: background, slots drawn as boxes (lighter when holding an item, with the count), labels. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;

    /**
     * The playerInventory argument is ignored here, unlike Minecraft, which keeps its display name
     * as a second label.
     */
    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY);

    /**
     * Only the title is drawn in this stub, while Minecraft also draws the player inventory label.
     */
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        f_96547_.draw(pose, title.getString(), 8, 6, 0x404040);
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_7286_(pose, partialTick, mouseX, mouseY);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        pose.m_85836_();
        pose.m_85837_(f_97735_, f_97736_, 0);
        for (Slot slot : f_97732_.f_38839_) {
            m_93172_(pose, slot.f_40220_ - 1, slot.f_40221_ - 1, slot.f_40220_ + 17, slot.f_40221_ + 17, 0xFF373737);
            m_93172_(pose, slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, slot.m_7993_().m_41619_() ? 0xFF8B8B8B : 0xFFC6C6C6);
            int count = slot.m_7993_().getCount();
            if (count > 1) f_96547_.drawShadow(pose, String.valueOf(count), slot.f_40220_ + 17 - f_96547_.m_92895_(String.valueOf(count)), slot.f_40221_ + 9, 0xFFFFFF);
        }
        m_7027_(pose, mouseX, mouseY);
        pose.m_85849_();
    }
}
