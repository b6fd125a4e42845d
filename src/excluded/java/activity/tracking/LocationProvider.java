/*
 * Publishes LocationData built from the last known location. The location is refreshed whenever
 * the app comes to the foreground or a listener subscribes. Events from the state provider set the
 * foreground flag that findLocation requires. findLocation also updates hasPermission as it checks
 * permissions. A failed lookup keeps the previous lastLocation, so published data may hold an
 * older fix.
 */
package activity.tracking;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

public final class LocationProvider extends BaseProvider<LocationData> {

    public Location lastLocation;
    public boolean locationAllowed = true;
    public boolean hasPermission = false;
    public boolean foreground = false;

    @Override
    public final void subscribe(ProviderListener<LocationData> listener) {
        // After the usual subscription, a task does a fresh lookup and sends the result only to
        // this new listener, not through publish.
        super.subscribe(listener);
        LocationDataListener callback = (LocationDataListener) listener;

        runTask(new BaseTask() {
            @Override
            public final void execute() {
                Location findLocation = findLocation();
                if (findLocation != null) {
                    lastLocation = findLocation;
                }

                ((ProviderListener) callback).onData(new LocationData(locationAllowed, hasPermission, lastLocation));
            }
        });
    }

    public LocationProvider(Provider<AppStateEvent> inStateProvider) {
        inStateProvider.subscribe(new ProviderListener<AppStateEvent>() {
            @Override
            public final void onData(AppStateEvent state) {
                // Only a FOREGROUND state triggers a lookup and a publish; any other state just
                // clears the flag.
                foreground = (state.state == AppState.FOREGROUND);
                if (foreground) {
                    Location findLocation = findLocation();
                    if (findLocation != null) {
                        lastLocation = findLocation;
                    }
                    // The arguments go in the order allowed flag, permission flag, location, so
                    // hasPermission lands in LocationData.locationRestricted.
                    publish(new LocationData(locationAllowed, hasPermission, lastLocation));
                }
            }
        });
    }

    // Last known location, only while allowed and in the foreground; fine permission uses the passive provider.
    @SuppressLint("MissingPermission")
    public final Location findLocation() {
        if (locationAllowed && foreground) {
            String provider;

            if (androidx.activity.l_2.d("android.permission.ACCESS_FINE_LOCATION")) {
                provider = "passive";
            } else if (androidx.activity.l_2.d("android.permission.ACCESS_COARSE_LOCATION")) {
                provider = "network";
            } else {
                // With neither permission granted, hasPermission is cleared and no lookup runs. In
                // the background this check is skipped, and hasPermission keeps its last value.
                hasPermission = false;
                return null;
            }

            hasPermission = true;

            LocationManager locationManager = (LocationManager) ContextHolder.context.
                    getSystemService("location");
            if (locationManager != null) {
                return locationManager.getLastKnownLocation(provider);
            }
        }

        return null;
    }
}
