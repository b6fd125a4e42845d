package com.lorrafen.unity;

/**
 * Runs a deferred action with two string arguments, chosen by mode.
 */
public final class UnityMessageRunnable implements Runnable {

    public final int mode;
    public final String objectName;
    public final String methodName;

    public UnityMessageRunnable(String objectName, String methodName, int i) {
        this.mode = i;
        this.objectName = objectName;
        this.methodName = methodName;
    }

    @Override
    public final void run() {
        // Mode 0 forwards both names to UnityMessageSender; no other mode is used.
        switch (this.mode) {
            case 0:
                UnityMessageSender.dispatchMessage(this.objectName, this.methodName);
                return;
        }
    }
}
