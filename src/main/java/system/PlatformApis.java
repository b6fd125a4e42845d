/*
 * Wraps two platform calls: reading the graphics memory figure from a memory snapshot, and
 * registering a DRM key status listener with no handler.
 */
package system;

import android.media.MediaDrm;
import android.os.Debug;

public final class PlatformApis {
	public static String getGraphicsMemoryStat(Debug.MemoryInfo memoryInfo) {
		return memoryInfo.getMemoryStat("summary.graphics");
	}

	public static void setKeyStatusListener(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener listener) {
		mediaDrm.setOnKeyStatusChangeListener(listener, null);
	}
}
