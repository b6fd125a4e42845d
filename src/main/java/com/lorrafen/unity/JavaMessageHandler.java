package com.lorrafen.unity;

/**
 * Implemented on the Unity side and handed over in UnityPlugin.UnityInit: receives every UnityMessage, as the
 * message name and its params as a JSON string.
 */
public interface JavaMessageHandler {
    void onMessage(String methodName, String params);
}
