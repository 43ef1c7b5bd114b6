/*
 * Declares the two energy bonuses a titan item grants, as floats.
 */
package com.draterel.ars_titans.item.titan_items;

public interface ITitanItem {

    float getMaxEnergyBuff();
    float getEnergyRegenBuff();
}
