package com.draterel.ars_titans.capability;

/**
 * The client's copy of the local player's titan records, filled by
 * UpdateClientTitanOwnerCapabilityS2CPacket and keyed like the server's by "Air", "Earth" and
 * "Ice". Each stays null until the server sends a record of that type.
 */
public class ClientTitanOwnerCapability {

    private static TitanOwnerCapability.TitanData airTitanData = null;
    private static TitanOwnerCapability.TitanData earthTitanData = null;
    private static TitanOwnerCapability.TitanData iceTitanData = null;

    /**
     * Returns null for an unknown type or a type the server has not sent yet.
     */
    public static TitanOwnerCapability.TitanData getTitanDataByType(String titanType) {
        TitanOwnerCapability.TitanData titanData = null;

        switch (titanType) {
            case "Air":
                titanData = airTitanData;
                break;
            case "Earth":
                titanData = earthTitanData;
                break;
            case "Ice":
                titanData = iceTitanData;
                break;
        }
        return titanData;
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
                airTitanData = titanData;
                break;
            case "Earth":
                earthTitanData = titanData;
                break;
            case "Ice":
                iceTitanData = titanData;
                break;
        }
    }
}
