/*
 * Supplies a subdirectory named volley under the context's cache directory, creating the File
 * object lazily on the first call to get.
 */
package app.network;

import android.content.Context;

import java.io.File;

public final class CacheDirProvider implements e_2.c_2 {
    public final Context context;
    public File cacheDir;

    public CacheDirProvider(Context context) {
        this.context = context;
        cacheDir = null;
    }

    @Override
    public final File get() {
        // The File is built only once, and later calls return the same object; building it does
        // not create the directory on disk.
        if (cacheDir == null) {
            cacheDir = new File(context.getCacheDir(), "volley");
        }
        return cacheDir;
    }
}
