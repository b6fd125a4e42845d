package app.campaign;

import java.io.File;

import app.bratazo.LanviTecModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the URL and destination file for one download. run() reads the file's absolute path and
 * touches the LanviTecModule instance, nothing else.
 */
public final class CacheFileTask implements io.reactivex.functions.Action {
    public final String innerUrl;
    public final File cacheFile;

    public CacheFileTask(File file, String str) {
        this.innerUrl = str;
        this.cacheFile = file;
    }

    @Override
    public final void run() {
        String str = this.innerUrl;
        File file = this.cacheFile;
        Intrinsics.checkNotNullParameter(str, "$innerUrl");
        Intrinsics.checkNotNullParameter(file, "$cacheFile");
        LanviTecModule lanviTecModule = LanviTecModule.INSTANCE;
        file.getAbsolutePath();
        lanviTecModule.getClass();
    }
}
