/*
 * Defines a neutral mob effect, with 0x1f1f23 as its colour argument, whose curative item list is
 * always empty, so no curative item removes it.
 */
package com.draterel.ars_titans.common.effects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

public class AuraEffect extends MobEffect {
    public AuraEffect() {
        super(MobEffectCategory.NEUTRAL, 0x1f1f23);
    }

    @Override public List<ItemStack> getCurativeItems() {
        return new ArrayList<>();
    }
}
