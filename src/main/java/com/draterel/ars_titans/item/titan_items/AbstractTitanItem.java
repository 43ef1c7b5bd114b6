/*
 * Base for titan items that GeckoLib can animate and that grant energy bonuses. Subclasses supply
 * the bonus amounts through ITitanItem. The tooltip method keeps the lines from Item and then adds
 * one aqua line for each positive bonus.
 */
package com.draterel.ars_titans.item.titan_items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public abstract class AbstractTitanItem extends Item implements IAnimatable, ITitanItem {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public AbstractTitanItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Left empty, so a subclass that doesn't override it gets no animation controllers.
     */
    public void registerControllers(AnimationData data) {}

    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // A zero or negative bonus adds no line. %s prints the float through Float.toString, so a
        // max bonus of 50 shows "+ 50.0 energy max".
        if (this.getMaxEnergyBuff() > 0) pTooltipComponents.add(Component.m_237113_(String.format("+ %s energy max", this.getMaxEnergyBuff())).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.AQUA)));
        if (this.getEnergyRegenBuff() > 0) pTooltipComponents.add(Component.m_237113_(String.format("+ %s energy regeneration", this.getEnergyRegenBuff())).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.AQUA)));
    }
}
