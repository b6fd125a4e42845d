/*
 * Keeps one static Java-side message handler and an android Handler for the thread that registered
 * it. sendMessage posts a runnable to that Handler, while dispatchMessage calls the registered
 * handler directly on the caller's thread. Both do nothing until setMessageHandler has run.
 */
package com.lorrafen.unity;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnityMessageSender {

    @Nullable
    private static JavaMessageHandler javaMessageHandler;

    @Nullable
    private static Handler unityMainThreadHandler;

    public static void sendMessage(@NonNull String target, @NonNull String method) {
        runOnUnityThread(new UnityMessageRunnable(target, method, 0));
    }

    public static void setMessageHandler(@NonNull JavaMessageHandler messageHandler) {
        javaMessageHandler = messageHandler;
        if (unityMainThreadHandler == null) {
            // A no-argument Handler binds to the calling thread's Looper, so the first
            // setMessageHandler call must come from a thread with a Looper; later calls keep that
            // first Handler.
            unityMainThreadHandler = new Handler();
        }
    }

    public static void dispatchMessage(String target, String method) {
        notifyJavaHandler(target, method);
    }

    private static void notifyJavaHandler(String target, String method) {
        JavaMessageHandler handler = javaMessageHandler;
        if (handler != null) {
            handler.onMessage(target, method);
        }
    }

    private static void runOnUnityThread(@NonNull Runnable runnable) {
        Handler handler = unityMainThreadHandler;
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
