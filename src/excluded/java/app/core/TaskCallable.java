/*
 * Supplies blocking work behind a Callable. Kind 0 loads stored crash info, and kind 1 parses the
 * vendor list bundled in the app's assets. Any other kind passes the current time and a user-agent
 * string on under the target's lock and returns null.
 */
package app.core;

import util.JsonUtils;

import vendorlist.VendorListLoader;

import vendorlog.VendorListLog;

import iu.l_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;

    public TaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0: {
                CrashMonitor monitor = (CrashMonitor) this.target;
                l_2.f(monitor, "this$0");
                return monitor.crashStorage.loadCrashInfo();
            }
            case 1: {
                VendorListLoader loader = (VendorListLoader) this.target;
                l_2.f(loader, "this$0");
                VendorListLog.INSTANCE.getClass();
                // If the asset is missing from the package, open throws IOException, which call
                // passes to its caller.
                InputStream inputStreamOpen = loader.context.getAssets().open("embedded_vendor_list.json");
                l_2.e(inputStreamOpen, "context.assets.open(FILE_NAME_VENDOR_LIST_ASSETS)");
                return JsonUtils.read(inputStreamOpen);
            }
            default: {
                in.e_2 controller = (in.e_2) this.target;
                // The lock on the target hands both values over as one step relative to other code
                // synchronized on the same object.
                synchronized (controller) {
                    controller.a.get().h(System.currentTimeMillis(), controller.c.get().getUserAgent());
                }
                return null;
            }
        }
    }
}
