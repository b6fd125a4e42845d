package ads.common

import ads.callbacks.ActivityTracker
import android.app.Activity
import app.ads.AdActivityRegistry
import io.reactivex.Observable

/** The app's own activities (no ad activity, none finishing) as they are created, started or resumed. */
fun ActivityTracker.activityStream(): Observable<Activity> = with(AdActivityRegistry) { activityStream() }
