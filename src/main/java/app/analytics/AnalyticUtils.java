package app.analytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnalyticUtils {

    @NonNull
    public static final Handler backgroundHandler;

    static {
        // One thread is started when the class loads and serves every caller of backgroundHandler.
        HandlerThread handlerThread = new HandlerThread("BMAnalyticHandlerThread");
        handlerThread.start();
        // The handler is bound to that thread's looper, so posted runnables run one at a time, in
        // posting order.
        backgroundHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Executes runnable in background thread with specified delay.
     * If delay == 0 and the current thread is already the background thread,
     * the runnable is executed immediately.
     */
    public static void runDelayed(@NonNull Runnable runnable, long delayMillis) {
        // With zero delay on the handler thread the runnable runs inline, ahead of anything
        // already queued. A nonzero delay, or a call from any other thread, always posts.
        if (delayMillis == 0 && Looper.myLooper() == backgroundHandler.getLooper()) {
            runnable.run();
        } else {
            backgroundHandler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Converts List to JsonArray.
     * Nested lists and maps are converted as well.
     *
     * @param boxedList The {@link List} to be converted.
     */
    @NonNull
    public static JSONArray toJsonArray(@NonNull List<?> boxedList) {
        JSONArray jsonArray = new JSONArray();
        for (Object obj : boxedList) {
            if (obj instanceof List) {
                obj = toJsonArray((List<?>) obj);
            } else if (obj instanceof Map) {
                obj = toJsonObject((Map<?, ?>) obj);
            }
            // Null elements are not filtered here, unlike values in toJsonObject.
            jsonArray.put(obj);
        }
        return jsonArray;
    }

    /**
     * Converts Map to JsonObject.
     * Entries with an empty key or a null value are omitted.
     * Nested lists and maps are converted as well.
     *
     * @param boxedMap {@link Map} to be converted.
     */
    @NonNull
    public static JSONObject toJsonObject(@NonNull Map<?, ?> boxedMap) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<?, ?> entry : boxedMap.entrySet()) {
            try {
                // A null key throws here. A failing put, such as a non-finite double, also throws.
                // The catch drops only that entry and conversion continues.
                String key = entry.getKey().toString();
                Object value = entry.getValue();
                // An empty key is skipped as well as a null value, so {"": 1, "a": null} becomes
                // {}.
                if (!TextUtils.isEmpty(key) && value != null) {
                    if (value instanceof List) {
                        value = toJsonArray((List<?>) value);
                    } else if (value instanceof Map) {
                        value = toJsonObject((Map<?, ?>) value);
                    }
                    jsonObject.put(key, value);
                }
            } catch (Exception ignored) {
            }
        }
        return jsonObject;
    }

    /**
     * Closes {@link Closeable} quietly.
     *
     * @param closeable {@link Closeable} to be closed.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Every exception from close() is swallowed, including runtime ones.
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
