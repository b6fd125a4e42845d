/*
 * Readies the Unity side at startup. When a Unity activity can be found it is handed to
 * ActivityUtils.init; otherwise nothing more happens.
 */
package unity;

import android.app.Activity;

import com.lorrafen.modules.unity.UnityPlugin;
import com.lorrafen.unity.UnityReflection;

import app.device.ActivityUtils;

public final class UnityStartup implements functions.Action {

	@Override
	public final void run() {
		// Touches the plugin so that it is initialised
		UnityPlugin plugin = UnityPlugin.INSTANCE;
		Activity unityActivity = UnityReflection.getUnityActivity();
		if (unityActivity != null) {
			ActivityUtils.init(unityActivity);
		}
	}
}
