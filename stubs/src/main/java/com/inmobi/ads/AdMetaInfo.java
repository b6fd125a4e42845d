// Part of the InMobi stand-in (SDK not served): what a load tells of its ad (the creative id, the bid).
package com.inmobi.ads;

public final class AdMetaInfo {
    private final String creativeID;
    private final double bid;

    public AdMetaInfo(String creativeID, double bid) {
        this.creativeID = creativeID;
        this.bid = bid;
    }

    public String getCreativeID() { return creativeID; }

    public double getBid() { return bid; }
}
