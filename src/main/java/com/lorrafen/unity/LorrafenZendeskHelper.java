/*
 * Opens support screens (the help center or the request list) for a Unity caller and attaches a
 * set of custom ticket fields to the request. Each Unity entry point parses a JSON object of
 * string pairs into a map and stores it in the shared static _customValues. It then builds a
 * Single that fetches the user id, waits at most 200 ms and falls back to "", and maps that id
 * into a request Configuration through createRequestConfig. The configuration is handed to a
 * consumer built with the target activity, and the Unchecked methods display the matching
 * activity.
 */
package com.lorrafen.unity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.player.UnityPlayer;

import analytics.screen.HelpCenterConsumer;

import app.ads.manager.RequestListConsumer;
import app.startup.AppServices;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zendesk.configurations.Configuration;

import zendesk.support.CustomField;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestConfiguration;
import zendesk.support.requestlist.RequestListActivity;

public class LorrafenZendeskHelper {


    /**
     * Unity object name and method name that OnError and OnSuccess pass to UnitySendMessage; both
     * must be set on the instance before either callback runs.
     */
    public String listenerName;
    public String callbackName;

    private static final long CUSTOM_FIELD_IN_APP = 360021242292L;

    /**
     * Ids of the fixed custom fields filled in by createRequestConfig; keys from the caller's JSON
     * map are used as field ids alongside these.
     */
    private static final long CUSTOM_FIELD_USER_ID = 360000890111L;
    private static final long CUSTOM_FIELD_DEVICE_MODEL = 360000836112L;
    private static final long CUSTOM_FIELD_APP_VERSION = 360000890271L;
    private static final long CUSTOM_FIELD_CONNECTION_TYPE = 360000890431L;
    private static final long CUSTOM_FIELD_APP_LANGUAGE = 360000836132L;

    /**
     * Last map parsed by either show method, read later by the overloads that take no map;
     * volatile so a write on one thread is visible to a read on another.
     */
    private static volatile Map<String, String> _customValues;


    @UnityCallable
    public static void showHelpCenterActivity(final AppCompatActivity target, String jsonCustomValues) {
        Gson gson = new Gson();
        java.lang.reflect.Type hashMapType = new TypeToken<HashMap<String, String>>() {
        }.getType();

        // Keys must be numeric strings because createRequestConfig parses them as longs, e.g.
        // {"12345":"abc"} becomes one extra field with id 12345 and value "abc".
        Map<String, String> customValues = gson.fromJson(jsonCustomValues, hashMapType);
        // Stored before the asynchronous build so buildRequestConfiguration and the no-map
        // overloads see the same values.
        _customValues = customValues;
        getUiConfig(target, customValues).subscribe(new HelpCenterConsumer(target, 19));
    }

    /**
     * Lets callers without checked-exception handling show the help center; any Throwable from the
     * builder is rethrown unchanged.
     */
    public static void showHelpCenterActivityUnchecked(final AppCompatActivity target, Configuration requestConfig) {
        try {
            showHelpCenterBody(target, requestConfig);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    private static void showHelpCenterBody(final AppCompatActivity target, Configuration requestConfig) throws Exception {
        HelpCenterActivity.builder().show(target, requestConfig);
    }

    @UnityCallable
    public static void showRequestListActivity(final AppCompatActivity target, String jsonCustomValues) {
        Gson gson = new Gson();
        java.lang.reflect.Type hashMapType = new TypeToken<HashMap<String, String>>() {
        }.getType();

        Map<String, String> customValues = gson.fromJson(jsonCustomValues, hashMapType);
        // Overwrites whatever the help center call stored, so the most recent show call wins.
        _customValues = customValues;

        getUiConfig(target, customValues).subscribe(new RequestListConsumer(target, 26));
    }

    /**
     * Same pattern as showHelpCenterActivityUnchecked, for the request list screen.
     */
    public static void showRequestListActivityUnchecked(final AppCompatActivity target, Configuration requestConfig) {
        try {
            showRequestListBody(target, requestConfig);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    private static void showRequestListBody(final AppCompatActivity target, Configuration requestConfig) throws Exception {
        RequestListActivity.builder().show(target, requestConfig);
    }


    // Maps the user id (or "" on failure) into the request configuration
    @UnityCallable
    private static Single<Configuration> getUiConfig(final Context c) {
        return getUiConfig(c, _customValues);
    }

    private static Single<Configuration> getUiConfig(final Context c, final Map<String, String> customValues) {
        // firstOrError takes only the first emitted id. The timeout and onErrorReturnItem turn a
        // slow, empty or failing lookup into "". Because the fallback sits before map, an
        // exception thrown by createRequestConfig still reaches the subscriber as an error.
        return AppServices.factory.get().observeUserId().firstOrError()
                .timeout(200L, TimeUnit.MILLISECONDS).onErrorReturnItem("")
                .map(userId -> createRequestConfig(c, userId, customValues));

    }

    private static Configuration createRequestConfig(Context c, String cName) throws Exception {
        return createRequestConfig(c, cName, _customValues);
    }

    private static Configuration createRequestConfig(Context c, String cName, Map<String, String> customValues) throws Exception {
        // Five fixed fields come first, then one field per map entry; a map key equal to a fixed
        // id adds a second field with that id.
        ArrayList<CustomField> customFields = new ArrayList<>();
        customFields.add(new CustomField(CUSTOM_FIELD_USER_ID, cName));
        customFields.add(new CustomField(CUSTOM_FIELD_DEVICE_MODEL, Build.MODEL));
        customFields.add(new CustomField(CUSTOM_FIELD_APP_VERSION, "1.3.3"));
        customFields.add(new CustomField(CUSTOM_FIELD_APP_LANGUAGE, Locale.getDefault().toString()));
        customFields.add(new CustomField(CUSTOM_FIELD_CONNECTION_TYPE, getTypeConnection(c)));

        for (Map.Entry<String, String> custom : customValues.entrySet()) {
            // A non-numeric key such as "abc" throws NumberFormatException, which aborts the whole
            // configuration.
            long customFieldValue = Long.parseLong(custom.getKey());
            customFields.add(new CustomField(customFieldValue, custom.getValue()));
        }

        return new RequestConfiguration.Builder().withCustomFields(customFields).config();
    }

    /**
     * Uses the map stored by the last show call and rethrows checked exceptions without wrapping.
     */
    public static Configuration buildRequestConfiguration(Context c, String cName) {
        try {
            return createRequestConfig(c, cName);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @UnityCallable
    private static String getTypeConnection(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting())
                return "wifi";

            NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnectedOrConnecting())
                return "3g";
        }

        return "none";
    }

    @UnityCallable
    public void OnError(String errorMessage) {
        // Sends the fixed code "-1" whatever errorMessage holds.
        UnityPlayer.UnitySendMessage(listenerName, callbackName, "-1");
    }

    @UnityCallable
    public void OnSuccess(int arg) {
        // Passes the int as a decimal string, e.g. 3 becomes "3".
        UnityPlayer.UnitySendMessage(listenerName, callbackName, Integer.toString(arg));
    }

    //--------------------------------------------------------------------
    // Internal
    //--------------------------------------------------------------------


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked at run time, so the original throwable propagates as-is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)", although the
        // method never returns normally.
        throw (T) t;
    }


}
