/*
 * Runnable that, when run, writes the boolean fixed at construction into the SDK's global DEBUG
 * flag.
 */
package app.tasks2;

import com.mbridge.msdk.MBridgeConstans;

public final class DebugFlagRunnable implements Runnable {
    public final boolean enabled;

    @Override
    public final void run() {
        MBridgeConstans.DEBUG = this.enabled;
    }

    public DebugFlagRunnable(boolean enabled) {
        this.enabled = enabled;
    }
}
