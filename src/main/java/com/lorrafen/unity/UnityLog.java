/*
 * Routes messages through a java.util.logging Logger into Android logcat under the tag
 * "UnityModule". The static block detaches the logger from parent handlers, lets it accept every
 * level and attaches one LogHandler that starts at OFF, so nothing reaches logcat until
 * setLogLevel lowers that handler's level. The d, e, i, v and w methods map to CONFIG, SEVERE,
 * INFO, FINE and WARNING. The varargs forms format the message first, and the Throwable forms pass
 * the exception on so its stack trace is appended.
 */
package com.lorrafen.unity;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Logger wrapper class.
 */
@SuppressWarnings("unused")
public class UnityLog {

    private static final String TAG = "UnityModule";
    private static final String LOGGER_NAMESPACE = "com.lorrafen.unity";
    private static final Logger LOGGER = Logger.getLogger(LOGGER_NAMESPACE);
    private static final LogHandler LOG_HANDLER = new LogHandler();

    static {
        // Without this, records would also go to the root logger's handlers and could print twice.
        LOGGER.setUseParentHandlers(false);
        // The logger accepts everything, so filtering happens only at LOG_HANDLER's level.
        LOGGER.setLevel(Level.ALL);
        LOG_HANDLER.setLevel(Level.OFF);
        LogManager.getLogManager().addLogger(LOGGER);
        addHandler(LOGGER, LOG_HANDLER);
    }

    /**
     * Skips attaching when an equal handler is already present, so repeated registration never
     * doubles the output.
     */
    private static void addHandler(@NonNull Logger logger, @NonNull Handler handler) {
        final Handler[] handlers = logger.getHandlers();
        for (Handler item : handlers) {
            if (item.equals(handler)) {
                return;
            }
        }
        logger.addHandler(handler);
    }

    @SuppressWarnings("unused")
    public static void d(String message) {
        log(Level.CONFIG, message);
    }

    @SuppressWarnings("unused")
    public static void e(String message) {
        log(Level.SEVERE, message);
    }

    @SuppressWarnings("unused")
    public static void i(String message) {
        log(Level.INFO, message);
    }

    @SuppressWarnings("unused")
    public static boolean isLoggable(Level level) {
        // Compares against the handler's level, not the logger's. With the handler at INFO (800),
        // WARNING (900) gives true and FINE (500) false; at OFF (Integer.MAX_VALUE) every standard
        // level gives false.
        return LOG_HANDLER.getLevel().intValue() <= level.intValue();
    }

    private static void log(Level level, String message) {
        LOGGER.log(level, message);
    }

    @SuppressWarnings("unused")
    public static void setLogLevel(Level level) {
        LOG_HANDLER.setLevel(level);
    }

    @SuppressWarnings("unused")
    public static void v(String message) {
        log(Level.FINE, message);
    }

    public static void w(String message) {
        log(Level.WARNING, message);
    }

    /**
     * When the second argument is a Throwable, the non-varargs Throwable overloads are chosen over
     * these varargs forms.
     */
    @SuppressWarnings("unused")
    public static void d(String message, Object... params) {
        log(Level.CONFIG, message, params);
    }

    @SuppressWarnings("unused")
    public static void e(String message, Object... params) {
        log(Level.SEVERE, message, params);
    }

    @SuppressWarnings("unused")
    public static void i(String message, Object... params) {
        log(Level.INFO, message, params);
    }

    private static void log(Level level, String message, Throwable throwable) {
        LOGGER.log(level, message, throwable);
    }

    @SuppressWarnings("unused")
    public static void v(String message, Object... params) {
        log(Level.FINE, message, params);
    }

    @SuppressWarnings("unused")
    public static void w(String message, Object... params) {
        log(Level.WARNING, message, params);
    }

    @SuppressWarnings("unused")
    public static void e(String message, Throwable throwable) {
        log(Level.SEVERE, message, throwable);
    }

    private static void log(Level level, String message, Object... params) {
        // The message is a format string, e.g. ("id %d", 5) gives "id 5". A literal percent sign
        // must be written as %%, and specifiers that do not match the params throw
        // IllegalFormatException.
        log(level, String.format(Locale.ENGLISH, message, params));
    }

    @SuppressWarnings("unused")
    public static void w(String message, Throwable throwable) {
        log(Level.WARNING, message, throwable);
    }

    /**
     * Static use only.
     */
    private UnityLog() {
    }

    @SuppressWarnings("WeakerAccess")
    public static final class LogHandler extends Handler {
        /**
         * Maps java.util.logging levels to android.util.Log priorities; FINEST, FINER and FINE all
         * collapse to VERBOSE.
         */
        private static final Map<Level, Integer> LEVEL_TO_LOG = new HashMap<>(7);

        static {
            LEVEL_TO_LOG.put(Level.FINEST, Log.VERBOSE);
            LEVEL_TO_LOG.put(Level.FINER, Log.VERBOSE);
            LEVEL_TO_LOG.put(Level.FINE, Log.VERBOSE);
            LEVEL_TO_LOG.put(Level.CONFIG, Log.DEBUG);
            LEVEL_TO_LOG.put(Level.INFO, Log.INFO);
            LEVEL_TO_LOG.put(Level.WARNING, Log.WARN);
            LEVEL_TO_LOG.put(Level.SEVERE, Log.ERROR);
        }

        private LogHandler() {
        }

        @Override
        public void publish(LogRecord record) {
            if (!isLoggable(record)) {
                return;
            }

            // Levels absent from the map, such as ALL or custom levels, fall back to VERBOSE.
            final int logLevel = LEVEL_TO_LOG.containsKey(record.getLevel()) ?
                    LEVEL_TO_LOG.get(record.getLevel()) : Log.VERBOSE;
            // The trailing newline separates the message from an appended stack trace.
            StringBuilder message = new StringBuilder().append(record.getMessage()).append('\n');
            Throwable throwable = record.getThrown();
            if (throwable != null) {
                message.append(Log.getStackTraceString(throwable));
            }
            Log.println(logLevel, TAG, message.toString());
        }

        /**
         * Nothing is buffered, since each record is written straight to logcat in publish.
         */
        @Override
        public void close() {
        }

        @Override
        public void flush() {
        }
    }
}
