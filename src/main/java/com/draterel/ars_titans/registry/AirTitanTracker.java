/*
 * Persists one block position as world saved data. getTracker fetches the stored instance or
 * creates a new one, m_7176_ writes the position under TITAN_POS as slash-separated text, and load
 * parses that text back. lastLoadedPosition must be set before a save, since m_7176_ reads its
 * coordinates directly.
 */
package com.draterel.ars_titans.registry;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class AirTitanTracker extends SavedData
{
    public static final String TRACKER_NAME = "air_titan_tracker";

    public static final String TITAN_POS = "ars_titans:titan_pos";

    // Last saved titan position, stored as "x/y/z".
    public BlockPos lastLoadedPosition;

    // The tracker always lives in the overworld's data storage.
    public static AirTitanTracker getTracker(ServerLevel level){
        // load is used when stored data exists and the constructor is used otherwise; TRACKER_NAME
        // is the storage key for both.
        return level.m_7654_().m_129783_().m_8895_().m_164861_(AirTitanTracker::load, AirTitanTracker::new, TRACKER_NAME);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag pCompoundTag) {

        // For example, position (10, 64, -3) is written as "10/64/-3", which is the only form load
        // can read back.
        String blockposString = lastLoadedPosition.m_123341_() + "/" + lastLoadedPosition.m_123342_() + "/" + lastLoadedPosition.m_123343_();
        pCompoundTag.m_128359_(TITAN_POS, blockposString);
        return pCompoundTag;
    }

    public static AirTitanTracker load(CompoundTag tag)
    {
        AirTitanTracker data = new AirTitanTracker();
        String serializedPos = tag.m_128461_(TITAN_POS);
        String[] posStrings = serializedPos.split("/");
        // Text not in x/y/z form makes the array index or parseInt throw.
        data.lastLoadedPosition = new BlockPos(Integer.parseInt(posStrings[0]), Integer.parseInt(posStrings[1]), Integer.parseInt(posStrings[2]));
        return data;
    }
}
