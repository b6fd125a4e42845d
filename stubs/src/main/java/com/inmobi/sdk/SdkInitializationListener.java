// Stand-in for InMobi's SdkInitializationListener (SDK not served): the error is null when the start succeeded.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
