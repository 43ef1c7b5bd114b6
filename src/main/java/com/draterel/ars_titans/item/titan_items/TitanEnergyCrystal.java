package com.draterel.ars_titans.item.titan_items;

/**
 * Placed in a titan's inventory, it raises the titan's max energy and energy regeneration, and
 * the titan shows the crystal floating above it.
 */
public class TitanEnergyCrystal extends AbstractTitanItem {

    public TitanEnergyCrystal(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public float getMaxEnergyBuff() {
        return 20f;
    }

    @Override
    public float getEnergyRegenBuff() {
        return 0.1f;
    }
}
