// Stand-in for net.minecraft.world.item.Item (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** What initializeClient handed over (Forge keeps it for IClientItemExtensions.of). */
    public Object renderProperties;
    private final int stackLimit;
    private final CreativeModeTab creativeTab;
    private final boolean fireProof;
    private ResourceLocation registryName;

    public Item(Properties properties) {
        this.stackLimit = properties.stackLimit;
        this.creativeTab = properties.creativeTab;
        this.fireProof = properties.fireProof;
        // The item adds itself to its tab's list when it is built; Minecraft instead fills a tab
        // by walking the item registry for items of that tab.
        if (creativeTab != null) creativeTab.items.add(this);
        // Runs on every side here, whereas Forge hands over client extensions only on the physical
        // client.
        initializeClient(ext -> renderProperties = ext);
    }

    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return stackLimit; }

    /** Host side of the item registry: set once when registered. */
    public void setRegistryName(ResourceLocation name) {
        registryName = name;
    }
    public ResourceLocation getRegistryName() { return registryName; }

    /**
     * Always passes with the held stack; there is no food handling, so nothing is ever eaten,
     * unlike an edible item in Minecraft.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public boolean m_41475_() { return fireProof; }
    public boolean m_41386_(DamageSource source) { return !m_41475_() || !source.isFire(); }
    public void m_142023_(ItemEntity itemEntity) {}
    public boolean m_142095_() { return true; }
    public void m_142312_(CompoundTag tag) {}

    /** Forge: true cancels the attack on the entity. */
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }
    /** Forge: true cancels the swing. */
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    @Override public String toString() {
        ResourceLocation id = registryName != null ? registryName : ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.getPath();
    }

    public static class Properties {
        int stackLimit = 64;
        CreativeModeTab creativeTab;
        boolean fireProof;

        public Properties m_41491_(CreativeModeTab tab) { creativeTab = tab; return this; }
        public Properties m_41487_(int max) { stackLimit = max; return this; }
        public Properties fireResistant() { fireProof = true; return this; }
    }
}
