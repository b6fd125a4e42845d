/*
 * Resolves the app's version name once and caches it on a lazily created singleton. getVersionName
 * reads the package info through PackageUtil and ContextHolder.context. It falls back to the
 * numeric version code, and then to "Unknown". Both entry points are synchronized, so only one
 * thread at a time fills the cache.
 */
package activity.tracking;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class AppVersion {

    public String versionName;
    public static AppVersion instance;

    public AppVersion() {
        // The formatted agent version is not kept.
        String.format(Locale.getDefault(), "Flurry_Android_%d_%d.%d.%d%s%s", 337, 14, 0, 0, "", "");
    }

    /**
     * Creates the shared instance on the first call; the class lock keeps two threads from each
     * building one.
     */
    public static synchronized AppVersion getInstance() {
        if (instance == null) {
            instance = new AppVersion();
        }
        return instance;
    }

    public final synchronized String getVersionName() {
        if (!TextUtils.isEmpty(null)) {
            return null;
        }

        // A cached non-empty name is returned at once, while an empty name is looked up again on
        // every call.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        PackageInfo packageInfo = PackageUtil.getPackageInfo(ContextHolder.context);

        String name;
        if (packageInfo != null) {
            name = packageInfo.versionName;
            if (name == null) {
                long versionCode;
                // From API 28 the long version code is read, and on earlier versions the int
                // field. For example, a null versionName with code 42 gives "42", and code 0 gives
                // "Unknown".
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = (packageInfo.getLongVersionCode());
                } else {
                    versionCode = (packageInfo.versionCode);
                }
                if (versionCode != 0) {
                    name = String.valueOf(versionCode);
                } else {
                    name = "Unknown";
                }
            }
        } else {
            name = "Unknown";
        }

        // "Unknown" is cached too, so a missing package info is not retried.
        versionName = name;

        return name;
    }
}
