/*
 * One class answers several callback interfaces, and the int variant chooses between branches only
 * in apply and fromBundle, while the other methods act the same for every variant. transfer is the
 * identity, so a value such as 0.3 passes through unchanged.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.g_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import java.util.Map;

import json.JsonTransform;
import orientation.ActivityRotationSource;
import orientation.OrientationResolver;
import versioning.VersionComponent;

public final class SwitchedFunction implements TransferFunction, g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, VersionComponent.ContextReader, JsonTransform.ObjectParser, Function, CheckedFunction {
    public final int variant;

    public SwitchedFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final double transfer(double value) {
        return value;
    }

    @Override
    public final String read(Context context) {
        return FirebaseCommonRegistrar.a(context);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return b0_2.a(this, uri, map);
    }

    @Override
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g.a_2) obj).a();
    }

    @Override
    public final Object apply(Object obj) {
        // Variant 7 expects advertising client info and returns its id, and 8 expects an Activity.
        // Any other variant treats the input as a String for TrackingParser.b. An input of the
        // wrong type throws ClassCastException.
        switch (this.variant) {
            case 7:
                GoogleAdvertisingClientInfo googleAdvertisingClientInfo = (GoogleAdvertisingClientInfo) obj;
                return googleAdvertisingClientInfo.getAdvertisingId();
            case 8:
                Activity activity = (Activity) obj;
                // The orientation is worked out from the activity's requested orientation plus a
                // rotation source that wraps the same activity, so both inputs describe one
                // activity.
                return OrientationResolver.resolve(activity.getRequestedOrientation(), new ActivityRotationSource(activity));
            default:
                return TrackingParser.b((String) obj);
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return JsonTransform.parseEntry(jsonReader);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.e_2.e();
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // Variant 1 builds ak_2 directly from the bundle; every other variant goes through the
        // static factory instead.
        switch (this.variant) {
            case 1:
                return new ak_2(bundle);
            default:
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
        }
    }
}
