package com.draterel.ars_titans.capability;

/**
 * The client's copy of the local player's titan records, filled by
 * UpdateClientTitanOwnerCapabilityS2CPacket and kept, like the server's, in a
 * TitanOwnerCapability keyed by "Air", "Earth" and "Ice". Each stays null until the server sends
 * a record of that type.
 */
public class ClientTitanOwnerCapability {

    private static final TitanOwnerCapability titanRecords = new TitanOwnerCapability();
    static {
        titanRecords.airTitanData = null;
        titanRecords.earthTitanData = null;
        titanRecords.iceTitanData = null;
    }

    /**
     * Returns null for an unknown type or a type the server has not sent yet.
     */
    public static TitanOwnerCapability.TitanData getTitanDataByType(String titanType) {
        return titanRecords.getTitanDataByType(titanType);
    }

    /**
     * Replaces the record of the data's titan type. A record without a type (a titan never
     * summoned) is ignored. The client titan instance is not part of the packet, so the one
     * already known is kept while the record still names it; Titan.syncClientTitan sets it again
     * on its next client tick anyway.
     */
    public static void syncTitanData(TitanOwnerCapability.TitanData titanData) {
        if (titanData == null || titanData.titanType == null) return;

        TitanOwnerCapability.TitanData old = getTitanDataByType(titanData.titanType);
        if (old != null && old.titan != null && old.titan.m_20149_().equals(titanData.titanUUID)) {
            titanData.titan = old.titan;
        }

        switch (titanData.titanType) {
            case "Air":
                titanRecords.airTitanData = titanData;
                break;
            case "Earth":
                titanRecords.earthTitanData = titanData;
                break;
            case "Ice":
                titanRecords.iceTitanData = titanData;
                break;
        }
    }
}
