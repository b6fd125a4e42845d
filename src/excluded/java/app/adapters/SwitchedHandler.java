/*
 * Bundles many callback roles into one class keyed by an int variant: apply switches on 11 and 13,
 * createExtractors on 3 and fromBundle on 2, while the remaining methods act the same for every
 * variant. Beyond this dispatch it holds real logic. It serializes crash reports to UTF-8 JSON
 * bytes and fetches an installation id into a single emitter. It also has a sign-preserving power
 * curve that SwitchedDispatcher.transfer inverts, and a JSON reader for build id records.
 */
package app.adapters;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.az;
import com.applovin.exoplayer2.g_2;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.Verification;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.session.DelegatingHandler;
import com.lorrafen.fcm.FcmComponent;
import components.ComponentCollector;
import encoders.Encoder;
import installations.Installations;
import installations.InstallationsApi;
import json.JsonTransform;
import listeners.TaskResultListener;
import logging.Logger;
import platform.AppInstance;
import reactive.OnSubscribe;
import reports.BuildIdInfo;
import reports.CrashReport;
import single.SingleFromEmitter;

public final class SwitchedHandler implements TransferFunction, com.applovin.exoplayer2.l.p_2.b_2, g_2.a_2, com.applovin.exoplayer2.e.l_2, OnFailureListener, OnSubscribe, FeatureManager.Callback, ComponentCollector, JsonTransform.ObjectParser, Transformer, Predicate, Function, BiFunction, CheckedFunction {
    public final int variant;

    public SwitchedHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 11:
                // The report is encoded into an in-memory writer, and an IOException from the
                // encoder is caught and dropped, so the returned bytes hold only what had been
                // written before it.
                CrashReport report = (CrashReport) obj;
                Encoder encoder = JsonTransform.encoder;
                StringWriter stringWriter = new StringWriter();
                try {
                    encoder.encode(report, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            case 13:
                UrlQuerySanitizer.ParameterValuePair parameterValuePair = (UrlQuerySanitizer.ParameterValuePair) obj;
                return TextUtils.b(parameterValuePair);
            default:
                // The default branch parses the String as a float, so "1.5" gives 1.5f; text that
                // isn't a number throws NumberFormatException, and null throws
                // NullPointerException.
                return Float.valueOf(Float.parseFloat((String) obj));
        }
    }

    @Override
    public final void subscribe(SingleFromEmitter.Emitter emitter) {
        // Every step up to attaching the listeners runs inside try, so an exception thrown
        // synchronously reaches the emitter through onError instead of escaping subscribe.
        try {
            Object lock = Installations.lock;
            AppInstance instance = AppInstance.getInstance();
            Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.");
            instance.ensureAlive();
            Installations installations = (Installations) instance.components.get(InstallationsApi.class);
            Task id = installations.getId();
            // The id task reports completion through TaskResultListener and failure through
            // DelegatingHandler, both given the same emitter, so the outcome reaches the
            // subscriber asynchronously.
            id.addOnCompleteListener(new TaskResultListener(emitter, 0)).addOnFailureListener(new DelegatingHandler(emitter));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public final double transfer(double value) {
        double magnitude;
        // The sign is set aside and then restored by copySign, so -0.5 maps to -0.214 just as 0.5
        // maps to 0.214.
        if (value < 0.0d) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        // From 0.04045 up, 0.5 × 0.94787 + 0.05213 = 0.52607, and raising that to 2.4 gives ≈
        // 0.214; below the threshold the value is only scaled, so 0.02 gives ≈ 0.00155.
        return Math.copySign(magnitude >= 0.04045d ? Math.pow((0.9478672985781991d * magnitude) + 0.05213270142180095d, 2.4d) : magnitude * 0.07739938080495357d, value);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        Encoder encoder = JsonTransform.encoder;
        BuildIdInfo.Builder builder = new BuildIdInfo.Builder();
        // The reader must be at the start of an object; endObject afterwards consumes the closing
        // brace, leaving the reader positioned after the object for the caller.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Keys may come in any order. Unknown keys have their values skipped, so extra fields
            // don't break parsing, and a repeated key overwrites the earlier value.
            switch (nextName) {
                case "libraryName":
                    String libraryName = jsonReader.nextString();
                    // Each recognised string field is checked for null, and the
                    // NullPointerException names the field that failed.
                    if (libraryName != null) {
                        builder.libraryName = libraryName;
                    } else {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "arch":
                    String arch = jsonReader.nextString();
                    if (arch != null) {
                        builder.arch = arch;
                        break;
                    } else {
                        throw new NullPointerException("Null arch");
                    }
                case "buildId":
                    String buildId = jsonReader.nextString();
                    if (buildId != null) {
                        builder.buildId = buildId;
                        break;
                    } else {
                        throw new NullPointerException("Null buildId");
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Any field absent from the JSON stays as the builder held it when build is called.
        return builder.build();
    }

    @Override
    public final void onFailure(Exception exception) {
        FcmComponent.ComponentFactory componentFactory = FcmComponent.factory;
        Logger logger = Logger.instance;
        exception.getMessage();
    }

    @Override
    public final List collect(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m mVar) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, mVar);
    }

    @Override
    public final void onCompleted(boolean enabled) {
        AppEventsManager$start$1.b(enabled);
    }

    @Override
    public final boolean test(Object obj) {
        // The argument must be a Map; the result is whatever ExpirationBasedDnsResourceCache.c
        // decides for it.
        return ExpirationBasedDnsResourceCache.c((Map) obj);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.variant) {
            case 3:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The first argument must be a Verification and the second a HashMap, otherwise the casts
        // throw ClassCastException.
        return VerificationResourceMapper.b((Verification) obj, (HashMap) obj2);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Variant 3 picks one extractor set; all other variants get the other.
        switch (this.variant) {
            case 3:
                return com.applovin.exoplayer2.e.f.d_2.e();
            default:
                return com.applovin.exoplayer2.e.j.a_2.d();
        }
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // Variant 2 restores through az; every other variant goes through x_2.
        switch (this.variant) {
            case 2:
                return az.c(bundle);
            default:
                return com.applovin.exoplayer2.x_2.c(bundle);
        }
    }
}
