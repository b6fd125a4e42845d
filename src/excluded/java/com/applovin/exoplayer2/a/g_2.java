/*
 * Carries an owner, a payload and a kind, and exposes them through several callback interfaces.
 * Its main work is in `c`: it serialises device info together with the given purchases into one
 * JSON object, POSTs it to the validation URL, and reports the outcome to the emitter through
 * ValidationCallback. Other methods handle a resolved ad-click URL from a web view, run an
 * uploader step, combine two checked functions, and dispatch parse results or `p_2.a_2` calls by
 * kind. Only `accept` and `invoke` read the kind; the rest cast `d` and `e` directly.
 */
package com.applovin.exoplayer2.a;

import android.view.View;
import android.webkit.WebView;

import com.applovin.exoplayer2.l.p_2;
import com.lorrafen.web.utils.DeviceInfoSerializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.gson.GsonBuilder;
import com.google.gson.j_2;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.yahoo.ads.events.Events;
import com.yahoo.ads.support.YahooAudiencesClickEvent;
import com.yahoo.ads.support.utils.ActivityUtils;
import com.yahoo.ads.utils.HttpUtils;
import com.yahoo.ads.webview.YASAdsWebView;
import com.yandex.mobile.ads.impl.ao_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

import app.device2.DeviceInfo2;

import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import purchase.validation.ValidationCallback;
import purchase.validation.ValidationRequest;

public final class g_2 implements
    p_2.a_2,
    hq.d_2,
    SynchronizationGuard.CriticalSection,
    Action1,
    CheckedFunction,
    NonNullConsumer,
    HttpUtils.ResolveUrlListener,
    dt0.a_2
{
    /**
     * Read only by `accept` (6 versus the rest) and `invoke` (0, 1 and 4, with every other value
     * taking the default branch).
     */
    public final int c;
    public final Object d;
    public final Object e;

    public g_2(Object owner, Object payload, int kind) {
        this.c = kind;
        this.d = owner;
        this.e = payload;
    }

    @Override
    public final void c(rq.b_2.a_2 emitter) {
        ValidationRequest validationRequest = (ValidationRequest) this.d;
        List purchases = (List) this.e;
        DeviceInfoSerializer serializer = validationRequest.deviceInfoSerializer;
        // A separate Gson configured with the device serializer and `serializeNulls` turns
        // `deviceInfo` into a tree, so null device fields are written out rather than dropped.
        final j_2 value = new GsonBuilder().registerTypeAdapter(DeviceInfo2.class, serializer).serializeNulls().create().toJsonTree(serializer.deviceInfo).l();
        // Purchases are serialised with the request's own gson, not the device-specific one built
        // above, and then passed to `p` together with the name string.
        value.p(validationRequest.gson.toJsonTree(purchases), "purchases");
        final RequestBody create = RequestBody.Companion.create(value.toString(), MediaType.Companion.parse("application/json; charset=utf-8"));
        // FORCE_NETWORK bypasses any cached response, so each validation request reaches the
        // server.
        final CacheControl force_NETWORK = CacheControl.FORCE_NETWORK;
        final Request request = new Request.Builder().url(validationRequest.url).cacheControl(force_NETWORK).post(create).build();
        // `enqueue` runs the call asynchronously, so `c` returns at once and the emitter is
        // signalled later from ValidationCallback.
        validationRequest.client.newCall(request).enqueue(new ValidationCallback(emitter));
    }

    @Override
    public final void onResponse(final String s) {
        final View view = (WebView) this.d;
        final YASAdsWebView yasAdsWebView = (YASAdsWebView) this.e;
        // `onAdLeftApplication` fires only when an activity was started for the URL; the click
        // event is sent in either case.
        if (ActivityUtils.startActivityFromUrl(view.getContext(), s)) {
            yasAdsWebView.g.onAdLeftApplication(yasAdsWebView);
        }
        Events.sendEvent("com.yahoo.audiences.ads.click", new YahooAudiencesClickEvent(s));
    }

    @Override
    public final Object execute() {
        return Uploader.c((Uploader) this.d, (Map) this.e);
    }

    @Override
    public final Object apply(Object object) {
        // Passes both stored functions and the input to `CheckedFunctionUtils.b`, so `d` and `e`
        // must both be CheckedFunction for this role.
        return CheckedFunctionUtils.b((CheckedFunction) this.d, (CheckedFunction) this.e, object);
    }

    @Override
    public final void accept(final Object object) {
        switch (this.c) {
            // Kind 6 passes two lists to `InLineParser.b`; every other kind passes a builder and a
            // list to `InLineParser.e`.
            case 6:
                InLineParser.b((List) this.d, (List) this.e, (ParseResult) object);
                break;
            default:
                InLineParser.e((InLine.Builder) this.d, (List) this.e, (ParseResult) object);
                break;
        }
    }

    @Override
    public final void invoke(Object object) {
        // Kinds 0 and 1 forward to `a_2` with a typed second argument, kind 4 passes the presenter
        // to the rich media helper, and any other kind goes to `mo_2.x`.
        switch (this.c) {
            case 0:
                a_2.d0((b_2.a_2) this.d, (com.applovin.exoplayer2.g.a_2) this.e, (b_2) object);
                break;
            case 1:
                a_2.x((b_2.a_2) this.d, (Exception) this.e, (b_2) object);
                break;
            case 4:
                com.smaato.sdk.richmedia.ad.c_2.j((com.smaato.sdk.richmedia.ad.c_2) this.d, (AdPresenterBuilder.Listener) this.e, (AdPresenter) object);
                break;
            default:
                mo_2.x((l8_2.a_2) this.d, (ao_2) this.e, (l8_2) object);
                break;
        }
    }
}
