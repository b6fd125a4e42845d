/*
 * Holds the fixed options for an ad session. The caller picks the creative type and the
 * media-events owner, while the constructor always sets the load type, the impression owner and
 * the option flag. The create factory validates the creative type before construction.
 */
package adsession;

import util.Preconditions;

public final class AdSessionConfiguration {
    public final Owner impressionOwner;
    public final Owner mediaEventsOwner;
    public final boolean optionEnabled;
    public final CreativeType creativeType;
    public final LoadType loadType;

    public AdSessionConfiguration(CreativeType creativeType, Owner mediaEventsOwner) {
        LoadType loadType = LoadType.BEGIN_TO_RENDER;
        Owner impressionOwner = Owner.NATIVE;
        this.creativeType = creativeType;
        this.loadType = loadType;
        this.impressionOwner = impressionOwner;
        // A null owner is stored as Owner.NONE, so this field is never null.
        if (mediaEventsOwner == null) {
            this.mediaEventsOwner = Owner.NONE;
        } else {
            this.mediaEventsOwner = mediaEventsOwner;
        }
        this.optionEnabled = false;
    }

    public static AdSessionConfiguration create(CreativeType creativeType, Owner mediaEventsOwner) {
        Preconditions.checkNotNull(creativeType, "CreativeType is null");
        // The impression owner is always NATIVE here, so a JavaScript-defined creative type can
        // never be valid and is rejected.
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        } else {
            return new AdSessionConfiguration(creativeType, mediaEventsOwner);
        }
    }
}
