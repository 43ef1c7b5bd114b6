// Stand-in for net.minecraft.world.effect.MobEffect (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    /** The category and color only show in Minecraft's effect display and particles; nothing here reads them. */
    protected MobEffect(MobEffectCategory category, int color) { }

    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, op));
        return this;
    }

    /** Puts this effect's modifiers on the entity, scaled by level (amplifier + 1). */
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        attributeModifiers.forEach((attribute, m) -> {
            AttributeInstance inst = entity.m_21051_(attribute);
            if (inst != null) {
                inst.m_22120_(m.m_22209_());
                inst.m_22118_(new AttributeModifier(m.m_22209_(), m.getName() + " " + amplifier, m.getAmount() * (amplifier + 1), m.getOperation()));
            }
        });
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        attributeModifiers.forEach((attribute, m) -> {
            AttributeInstance inst = entity.m_21051_(attribute);
            if (inst != null) inst.m_22120_(m.m_22209_());
        });
    }

    /** Items that cure this effect when used (Forge); milk by default. */
    public List<ItemStack> getCurativeItems() {
        List<ItemStack> list = new ArrayList<>();
        list.add(new ItemStack(Items.MILK_BUCKET));
        return list;
    }
}
