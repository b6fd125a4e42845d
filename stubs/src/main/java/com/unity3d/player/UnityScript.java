// Stand-in for the Unity engine (not served): the game's side of the plugin calls. It reads a call script, one call a
// line, "<class> <static method> <JSON array of arguments>" ('#' starts a comment), and runs each call by reflection
// on the engine's own thread, as the game's C# scripts do, printing the value each call returns. An argument whose
// parameter is an interface (the message handler that the game hands over) gets an object that prints every call it
// receives; a parameter that takes a Context or an activity type gets the activity that hosts the player; a text for
// an exception parameter becomes an exception with that message, as the game makes one.
package com.unity3d.player;

import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class UnityScript {

    private final HandlerThread thread = new HandlerThread("UnityMain");
    private final CountDownLatch done = new CountDownLatch(1);

    private static UnityScript running;

    /** Starts the call script at [path] once: a later call (another player view) gets the running one. */
    public static synchronized UnityScript start(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (running != null) {
            return running;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(path));
        } catch (IOException e) {
            throw new IllegalArgumentException("can't read the call script " + path, e);
        }
        UnityScript script = new UnityScript();
        script.thread.start();
        script.next(new Handler(script.thread.getLooper()), lines.iterator());
        running = script;
        return script;
    }

    /** One call a frame: what reaches the engine's thread meanwhile (the plugins' messages) comes in between. */
    private void next(Handler engine, Iterator<String> lines) {
        engine.post(() -> {
            while (lines.hasNext()) {
                String call = lines.next().trim();
                if (!call.isEmpty() && !call.startsWith("#")) {
                    run(call);
                    next(engine, lines);
                    return;
                }
            }
            done.countDown();
        });
    }

    static void print(String text) {
        System.out.println("[unity] " + text);
    }

    /** Waits until every call of the script has returned. */
    public boolean await(long millis) throws InterruptedException {
        return done.await(millis, TimeUnit.MILLISECONDS);
    }

    void quit() {
        thread.quitSafely();
    }

    private void run(String call) {
        String[] parts = call.split("\\s+", 3);
        String shown = parts[0].substring(parts[0].lastIndexOf('.') + 1) + "." + (parts.length > 1 ? parts[1] : "?");
        try {
            JSONArray values = new JSONArray(parts.length > 2 ? parts[2] : "[]");
            Method method = find(Class.forName(parts[0]), parts[1], values.length());
            Object[] args = new Object[values.length()];
            for (int i = 0; i < args.length; i++) {
                args[i] = convert(values.isNull(i) ? null : values.get(i), method.getParameterTypes()[i]);
            }
            Object result = method.invoke(null, args);
            print(shown + show(args) + " -> " + (method.getReturnType() == void.class ? "done" : show(result)));
        } catch (InvocationTargetException e) {
            print(shown + " threw " + e.getCause());
        } catch (ReflectiveOperationException | JSONException | RuntimeException e) {
            print(shown + " can't be called: " + e);
        }
    }

    private static Method find(Class<?> type, String name, int count) throws NoSuchMethodException {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count
                    && Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + count + " arguments");
    }

    private static Object convert(Object value, Class<?> type) throws JSONException {
        if (type.isAssignableFrom(android.app.Activity.class) || android.app.Activity.class.isAssignableFrom(type)) {
            return UnityPlayer.currentActivity;
        }
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
                }
                print(type.getSimpleName() + "." + method.getName() + show(args));
                return null;
            });
        }
        if (value == null) {
            return null;
        }
        if (type.isAssignableFrom(Exception.class) && value instanceof String) {
            return new Exception((String) value);
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type == int[].class) {
            JSONArray array = (JSONArray) value;
            int[] ints = new int[array.length()];
            for (int i = 0; i < ints.length; i++) {
                ints[i] = array.getInt(i);
            }
            return ints;
        }
        if (type == String[].class) {
            JSONArray array = (JSONArray) value;
            String[] strings = new String[array.length()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = array.getString(i);
            }
            return strings;
        }
        return value;
    }

    private static String show(Object value) {
        if (value instanceof Object[]) {
            String all = Arrays.deepToString((Object[]) value);
            return "(" + all.substring(1, all.length() - 1) + ")";
        }
        if (value instanceof int[]) {
            return Arrays.toString((int[]) value);
        }
        return value instanceof JSONObject ? value.toString() : String.valueOf(value);
    }
}
