// Stand-in for net.minecraft.world.entity.animal.Animal (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    /**
     * Unlike Minecraft, feeding breeding food is not handled; interaction goes straight to the
     * parent.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return super.m_6071_(player, hand); }
}
