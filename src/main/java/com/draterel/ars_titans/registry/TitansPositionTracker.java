/*
 * Saved data mapping titan UUID strings to TitanPositionData, each holding a dimension key and a
 * block position. m_7176_ has every entry serialize itself into a compound under "titanPositions",
 * and load rebuilds the entries through TitanPositionData.readFromNbt. serialize and readFromNbt
 * must therefore agree on key names and formats. The position is stored as comma-separated text,
 * and the dimension as two resource location strings, the registry and the location, from which
 * the ResourceKey is rebuilt.
 */
package com.draterel.ars_titans.registry;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class TitansPositionTracker extends SavedData
{
    public static final String TRACKER_NAME = "titan_position_tracker";
    public HashMap<String, TitanPositionData> titanPositions = new HashMap<String, TitanPositionData>();

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag pCompoundTag)
    {
        CompoundTag titanPositionsTag = new CompoundTag();

        // Map keys become tag names unchanged, so load gets back exactly the same strings.
        for(String titanUUID: this.titanPositions.keySet())
            titanPositionsTag.m_128365_(titanUUID, this.titanPositions.get(titanUUID).serialize());

        pCompoundTag.m_128365_("titanPositions", titanPositionsTag);

        return pCompoundTag;
    }

    @Override
    public void m_77760_(boolean pIsDirty) {
        super.m_77760_(pIsDirty);
    }

    public static TitansPositionTracker create(){
        return new TitansPositionTracker();
    }

    public static TitansPositionTracker load(CompoundTag tag)
    {
        TitansPositionTracker data = create();
        // The cast assumes that "titanPositions", if present, is a compound; when the tag is
        // missing the result is null, which gives an empty map.
        CompoundTag titanPositionsTag = (CompoundTag) tag.m_128423_("titanPositions");

        if(titanPositionsTag != null)
            for(String key: titanPositionsTag.m_128431_())
            {
                data.titanPositions.put(key, TitanPositionData.readFromNbt(titanPositionsTag.m_128469_(key)));
            }
        return data;
    }

    public static class TitanPositionData
    {
        public ResourceKey<Level> titanLevel;
        public BlockPos titanPosition;


        /**
         * Leaves both fields null; titanLevel and titanPosition must be assigned before serialize
         * is called.
         */
        public TitanPositionData(){}

        /**
         * Rebuilds the dimension key in two steps: first the registry key from dimensionRegistry,
         * then the level key inside that registry from dimensionLocation.
         */
        public TitanPositionData(String dimensionRegistry, String dimensionLocation, String titanPos)
        {
            ResourceKey<Registry<Level>> registryKey = ResourceKey.m_135788_(createLocation(dimensionRegistry));
            this.titanLevel = ResourceKey.m_135785_(registryKey, createLocation(dimensionLocation));
            this.titanPosition = deserializeTitanPos(titanPos);
        }

        public ResourceLocation createLocation(String location) {
            return new ResourceLocation(location);
        }

        /**
         * Expects "x,y,z". For example, "12,70,-5" becomes BlockPos(12, 70, -5); fewer than three
         * parts or non-numeric text throws.
         */
        public BlockPos deserializeTitanPos(String serializedTitanPos){
            String[] posParts = serializedTitanPos.split(",");
            return new BlockPos(Integer.parseInt(posParts[0]), Integer.parseInt(posParts[1]), Integer.parseInt(posParts[2]));
        }

        public String serializeTitanPos(){
            return titanPosition.m_123341_()+","+titanPosition.m_123342_()+","+titanPosition.m_123343_();
        }

        public CompoundTag serialize(){
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("titanPosition", serializeTitanPos());
            // The registry name and the location are saved separately so the constructor can
            // rebuild the key in the same two steps.
            tag.m_128359_("levelRegistry", titanLevel.m_211136_().toString());
            tag.m_128359_("levelLocation", titanLevel.m_135782_().toString());
            return tag;
        }

        /**
         * The argument order must match the constructor: registry, then location, then position.
         */
        public static TitanPositionData readFromNbt(CompoundTag tag){
            return new TitanPositionData(
                    tag.m_128461_("levelRegistry"),
                    tag.m_128461_("levelLocation"),
                    tag.m_128461_("titanPosition"));
        }
    }
}
