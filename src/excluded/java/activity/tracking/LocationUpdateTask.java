/*
 * Runs as a task that asks its LocationProvider for a location and publishes it along with the
 * owner's allowed and permission flags.
 */
package activity.tracking;

import android.location.Location;

/**
 * The task to find the location and report it.
 */
public final class LocationUpdateTask extends BaseTask {
    public final LocationProvider owner;

    public LocationUpdateTask(final LocationProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        reportLocation();
    }

    public final void reportLocation() {
        Location location = owner.findLocation();
        // A null lookup leaves lastLocation unchanged, so the previous location, or null, is
        // published.
        if (null != location) {
            owner.lastLocation = location;
        }
        owner.publishLocation(new LocationData(owner.locationAllowed, owner.hasPermission, owner.lastLocation));
    }
}
