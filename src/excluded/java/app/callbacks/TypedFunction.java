/*
 * Gathers many unrelated one-method callbacks into one class, each implementing a different
 * library interface. Most methods forward to a static helper or call a single method on their
 * argument, and none of them keep state. The kind field changes only apply and fromBundle, so
 * instances built with different kinds differ just there.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.util.JsonReader;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.h.ac_2;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.yandex.mobile.ads.impl.ml_2;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.util.Map;

import org.json.JSONObject;

import arch.Mapper;
import json.JsonTransform;

public final class TypedFunction implements Mapper, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2, com.applovin.exoplayer2.e.l_2, FacebookSdk.GraphRequestCreator, TextInputLayout.LengthCounter, JsonTransform.Parser, Predicate, CheckedFunction, ml_2, Executable {
    // Selects which body apply and fromBundle use.
    public final int kind;

    public TypedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object related) {
        // Kind 0 discards the input and returns null. Every other kind parses the input as a
        // base-10 int, so "42" becomes 42, while null or "4x" throw NumberFormatException.
        switch (this.kind) {
            case 0:
                return null;
            default:
                return Integer.valueOf(Integer.parseInt((String) related));
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.e_2.e();
    }

    @Override
    public final void execute(Object other) {
        ((AdProcessCallback) other).processExpired();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle input) {
        // Only kinds 1, 5 and 6 have their own creator; 0, 2, 3, 4 and any other kind use the
        // default.
        switch (this.kind) {
            case 1:
                return ab_2.c_2.b(input);
            case 5:
                return ac_2.b(input);
            case 6:
                return com.applovin.exoplayer2.i.a_2.b(input);
            default:
                return com.applovin.exoplayer2.o_2.b(input);
        }
    }

    @Override
    public final GraphRequest createPostRequest(AccessToken token, String graphPath, JSONObject graphObject, GraphRequest.Callback action) {
        // All four arguments pass unchanged to the helper, and its result is returned as the
        // request.
        return FacebookSdk.i(token, graphPath, graphObject, action);
    }

    @Override
    public final int countLength(Editable text) {
        // The counted length comes from the layout's static helper, not from the text's own
        // length.
        return TextInputLayout.a(text);
    }

    @Override
    public final Object readJson(JsonReader reader) {
        return JsonTransform.parseObject(reader);
    }

    @Override
    public final void release() {
        com.applovin.exoplayer2.d.g0_2.a();
    }

    /**
     * The argument must be that nested listener type, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object listener) {
        ((com.applovin.exoplayer2.d.g_2.a_2) listener).b();
    }

    @Override
    public final void a_6(Object session) {
        ((com.yandex.mobile.ads.exo.drm.e_2.a_2) session).c();
    }

    /**
     * The cast requires an AdMarkup, and the verdict comes entirely from the cache helper.
     */
    @Override
    public final boolean test(Object related) {
        return UbCache.a((AdMarkup) related);
    }
}
