/*
 * Saved data holding an integer counter and a map from string keys to ChunkData records, each with
 * a long chunk value and a flag for whether that chunk was loaded when a titan entered. m_7176_
 * writes each entry as a nested tag under "chunksLoadedByTitans", and load rebuilds the map from
 * those tags, so the two methods must keep the same key names. Changes are persisted only after
 * the instance has been flagged through m_77760_.
 */
package com.draterel.ars_titans.registry;

import java.util.HashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class TitansChunkTracker extends SavedData
{
    public int myNumber = 0;
    public static final String TRACKER_NAME = "titan_chunk_tracker";
    // Chunks loaded by titans
    public HashMap<String, ChunkData> chunksLoadedByTitans = new HashMap<String, ChunkData>();

    @Override
    public @NotNull CompoundTag m_7176_(CompoundTag pCompoundTag) {
        pCompoundTag.m_128405_("myNumber", myNumber);
        CompoundTag chunksLoadedByTitansTag = new CompoundTag();
        // Each entry becomes its own compound under the same string key. For example, key "k" with
        // chunk 5 and flag true is stored as chunksLoadedByTitans.k = {chunk: 5,
        // wasLoadedWhenTitanEntered: true}.
        for(String key: chunksLoadedByTitans.keySet()){
            CompoundTag chunkDataTag = new CompoundTag();
            chunkDataTag.m_128356_("chunk", chunksLoadedByTitans.get(key).chunk);
            chunkDataTag.m_128379_("wasLoadedWhenTitanEntered", chunksLoadedByTitans.get(key).wasLoadedWhenTitanEntered);

            chunksLoadedByTitansTag.m_128365_(key, chunkDataTag);
        }
        pCompoundTag.m_128365_("chunksLoadedByTitans", chunksLoadedByTitansTag);
        return pCompoundTag;
    }

    @Override
    public void m_77760_(boolean pIsDirty) {
        // Only delegates to SavedData, so the override adds no behaviour.
        super.m_77760_(pIsDirty);
    }

    public static TitansChunkTracker create(){
        return new TitansChunkTracker();
    }

    public static TitansChunkTracker load(CompoundTag tag)
    {
        TitansChunkTracker  data = create();
        data.myNumber = tag.m_128451_("myNumber");
        // A save without the map tag yields an empty map; myNumber falls back to the tag's default
        // for a missing int.
        if(tag.m_128441_("chunksLoadedByTitans")){
            CompoundTag chunksLoadedByTitansTag = tag.m_128469_("chunksLoadedByTitans");
            for(String key: chunksLoadedByTitansTag.m_128431_()){
                CompoundTag chunkDataTag = chunksLoadedByTitansTag.m_128469_(key);
                ChunkData chunkData = new ChunkData();
                chunkData.chunk = chunkDataTag.m_128454_("chunk");
                chunkData.wasLoadedWhenTitanEntered = chunkDataTag.m_128471_("wasLoadedWhenTitanEntered");
                // ChunkData does not override toString, so this prints the object's default
                // identity string rather than its fields.
                System.out.println("Loaded chunk from tracker:"+ key +" || "+chunkData);
                data.chunksLoadedByTitans.put(key, chunkData);
            }
        }
        return data;
    }

    public static class ChunkData{
        /**
         * -1 marks a record whose chunk was never set; load overwrites it with the stored value.
         */
        public long chunk = -1L;
        public boolean wasLoadedWhenTitanEntered = false;
    }
}
