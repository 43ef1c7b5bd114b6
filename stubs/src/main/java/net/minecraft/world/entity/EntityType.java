// Stand-in for net.minecraft.world.entity.EntityType (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> BY_ID = new LinkedHashMap<>();

    /**
     * These types keep the builder's default tracking range 5 and update interval 3, where
     * Minecraft gives the player 32 and 2, items 6 and 20, and zombies and creepers range 8.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>createNothing(MobCategory.MISC).m_20716_().m_20699_(0.6F, 1.8F).m_20712_("player");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<Zombie> ZOMBIE = Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
    public static final EntityType<Creeper> CREEPER = Builder.<Creeper>m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F).m_20712_("creeper");

    static {
        DefaultAttributes.put(ZOMBIE, Zombie.createAttributes().m_22265_());
        DefaultAttributes.put(CREEPER, Creeper.createAttributes().m_22265_());
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean serialize, fireImmune;
    private final int updateInterval, trackingRange;
    private final ResourceLocation key;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean fireImmune,
                      EntityDimensions dimensions, int trackingRange, int updateInterval, String id) {
        this.factory = factory;
        this.category = category;
        this.serialize = serialize;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.key = new ResourceLocation(id);
        // Each constructed type enters the id lookup here, and a later type with the same id
        // replaces it; in Minecraft neither this constructor nor Builder.build registers anything,
        // registration being a separate call.
        BY_ID.put(key, this);
    }

    /** A new entity of this type in the level (null for types without a factory, such as the player). */
    public T m_20615_(Level level) { return factory.create(this, level); }

    /** Makes and loads an entity from a tag holding "id" and its saved data. */
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        // An unknown id gives an empty result with no logged warning, unlike Minecraft, which logs
        // that it skips the entity.
        return byString(tag.m_128461_("id")).map(t -> (Entity) t.m_20615_(level)).map(e -> { e.m_20258_(tag); return e; });
    }

    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(BY_ID.get(new ResourceLocation(id)));
    }
    public static ResourceLocation getKey(EntityType<?> type) { return type.key; }

    public EntityDimensions getDimensions() { return dimensions; }
    public float getWidth() { return dimensions.width; }
    public float getHeight() { return dimensions.f_20378_; }
    public MobCategory getCategory() { return category; }
    public boolean canSerialize() { return serialize; }
    public boolean fireImmune() { return fireImmune; }
    /** English name as the lang files give it: "air_titan" -> "Air Titan". */
    public String getDescriptionName() {
        StringBuilder sb = new StringBuilder();
        for (String w : key.getPath().split("_")) if (!w.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return sb.toString();
    }
    @Override public String toString() { return key.toString(); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean serialize = true, fireImmune;
        private int trackingRange = 5, updateInterval = 3;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((t, l) -> null, category); }

        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
        public Builder<T> m_20716_() { serialize = false; return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }
        public Builder<T> setTrackingRange(int range) { trackingRange = range; return this; }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, serialize, fireImmune, dimensions, trackingRange, updateInterval, id);
        }
    }
}
