/*
 * Holds one location snapshot with two flags; location may be null when no fix was found.
 * LocationProvider fills the flags from its allowed and permission fields.
 */
package activity.tracking;

import android.location.Location;

public final class LocationData {
    public boolean locationEnabled;
    public boolean locationRestricted;
    public final Location location;

    public LocationData(boolean locationEnabled, boolean locationRestricted, Location location) {
        this.locationEnabled = locationEnabled;
        this.locationRestricted = locationRestricted;
        this.location = location;
    }
}
