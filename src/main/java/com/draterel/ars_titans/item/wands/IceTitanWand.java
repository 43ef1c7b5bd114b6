/*
 * Wand item for the ice titan, built on TitanWand with titanType "Ice". When the player's level
 * reports m_5776_ as false, left-clicking an IceTitan owned by the player calls its
 * toggleAttackTargetGoal. On the client it gets IceTitanWandRenderer and one controller that loops
 * the idle animation. Its tooltip adds a line for opening the titan's inventory.
 */
package com.draterel.ars_titans.item.wands;

import com.draterel.ars_titans.entity.custom.ice_titan.IceTitan;
import com.draterel.ars_titans.item.client.ice_titan.IceTitanWandRenderer;
import com.draterel.ars_titans.util.KeyBinding;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class IceTitanWand extends TitanWand implements IAnimatable {

    //Animator
    AnimationBuilder IDLE = new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP);

    public static final String TITAN_STATE_KEY = "ars_titans:titanState";


    /**
     * Bound to this item instance when the field is initialised, and returned by getFactory for
     * GeckoLib to read this wand's animation data.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public IceTitanWand(Properties properties) {
        super(properties);
        // Assigned after the TitanWand constructor returns, so that constructor sees titanType
        // before it becomes "Ice".
        titanType = "Ice";
    }

    // Predicate
    private <E extends IAnimatable> PlayState wandController(AnimationEvent<E> event) {
        // Sets the looping IDLE animation on every call, so the animation file must contain one
        // named "idle"; CONTINUE keeps it playing.
        event.getController().setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (!player.m_9236_().m_5776_()){
            IceTitan iceTitan = null;
            if (entity instanceof IceTitan) {
                iceTitan = (IceTitan) entity;
            }
            // The entity must be an IceTitan, its m_21826_ result must not be null, which protects
            // the chained m_20149_ call, and that result's m_20149_ must equal the player's.
            // Otherwise nothing is toggled.
            if (iceTitan != null && iceTitan.m_21826_() != null && player.m_20149_().equals(iceTitan.m_21826_().m_20149_()) ) {
                iceTitan.toggleAttackTargetGoal();
            }
        }
        // Returning true on every path, including for other entities, tells Forge the click is
        // handled, so the normal attack on the target is skipped.
        return true;
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer){
        super.initializeClient(consumer);
        // The renderer is built once with this extension, and every getCustomRenderer call reuses
        // that same instance.
        consumer.accept(new IClientItemExtensions() {
            private final BlockEntityWithoutLevelRenderer renderer = new IceTitanWandRenderer();

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimationData data) {
        //Wand
        AnimationController<IceTitanWand> wand = new AnimationController<IceTitanWand>(this, "idle", 20, this::wandController);
        // This controller is named "idle", unlike "wand_idle" in the other wands. The name is this
        // controller's key within this item's AnimationData, and transitions take 20 ticks.
        data.addAnimationController(wand);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Builds the tooltip without calling super, so inherited lines are dropped. The full list
     * needs InputConstants to report the key bound to f_91066_.f_92090_ as pressed.
     */
    @Override
    public void m_7373_(@NotNull ItemStack wand, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(),
                Minecraft.m_91087_().f_91066_.f_92090_.getKey().m_84873_())) {
            pTooltipComponents.add(Component.m_237113_("Wand controls:").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
            pTooltipComponents.add(Component.m_237113_("[Shift + Left Click] on air to toggle Titan walk mode"));
            pTooltipComponents.add(Component.m_237113_("[Right Click] looking at a block while in guide mode to command the Titan to go there"));
            pTooltipComponents.add(Component.m_237113_("[Right Click] Titan to toggle sit/follow"));
            pTooltipComponents.add(Component.m_237113_("[Shift + Right Click] The titan with an empty hand to open their inventory"));
            // Each bracketed key name is looked up from the KeyBinding mapping whenever the
            // tooltip is built, so rebinding changes the text.
            pTooltipComponents.add(Component.m_237113_(String.format("Use [%s] to summon/recall the Titan", KeyMapping.m_90842_(KeyBinding.TITAN_RECALL_KEY.m_90860_()).get().getString())));
            pTooltipComponents.add(Component.m_237113_(String.format("Use [%s] to teleport the Titan to your location", KeyMapping.m_90842_(KeyBinding.TELEPORT_TITAN_TO_OWNER_KEY.m_90860_()).get().getString())));
            pTooltipComponents.add(Component.m_237113_(String.format("Use [%s] while holding the wand to open abilities screen", KeyMapping.m_90842_(KeyBinding.OPEN_WAND_SCREEN_KEY.m_90860_()).get().getString())));

        } else {
            // Otherwise this single yellow hint is the whole tooltip.
            pTooltipComponents.add(Component.m_237113_("Hold Shift for Controls").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
        }
    }

}
