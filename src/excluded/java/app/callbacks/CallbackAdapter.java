/*
 * Bundles unrelated single-method callbacks into one class. The constant kind, set by the
 * constructor, picks the branch in apply, fromBundle and onCompleted, and no other method reads
 * it. readFromJson builds a binary image record from one JSON object, and extract classifies the
 * device form factor. The remaining methods forward to a static helper or call one method on their
 * argument.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.exoplayer2.ax;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.DiUnifiedBidding;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.io.IOException;

import components.VersionInfo;
import encoding.DataEncoder;
import logging.EventLog;
import mapping.Mapper;
import referrer.InstallReferrerTracker;
import report.BinaryImage;
import report.Report;
import reportjson.ReportJsonParser;
import runtime.Intrinsics;
import sqlite.Database;

/**
 * Shared callback implementation; {@code kind} selects the behaviour of the overloaded callbacks.
 */
public final class CallbackAdapter implements Mapper, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2, OnFailureListener, FeatureManager.Callback, VersionInfo.Extractor, ReportJsonParser.ObjectReader, Predicate, CheckedFunction, Executable {
    /**
     * Values without a case reach each switch's default; for example, kind 5 makes apply use the
     * media-file parser and fromBundle use its last factory.
     */
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Accepts size, baseAddress, name and uuid in any order and skips every other key with
     * skipValue, so the loop resumes on the next key; a builder field whose key never appears is
     * left untouched.
     */
    @Override
    public final Object readFromJson(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportJsonParser.encoder;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            if (nextName.equals("size")) {
                builder.size = reader.nextLong();
            } else if (nextName.equals("baseAddress")) {
                builder.baseAddress = reader.nextLong();
            } else if (nextName.equals("name")) {
                String nextString = reader.nextString();
                if (nextString == null) {
                    throw new NullPointerException("Null name");
                }
                builder.name = nextString;
            } else if (nextName.equals("uuid")) {
                String nextString2 = reader.nextString();
                // Flag 2 is Base64.NO_WRAP; the decoded bytes are turned back into text with the
                // report charset, so the uuid is stored decoded rather than in its Base64 form.
                byte[] decode = Base64.decode(nextString2, 2);
                builder.uuid = new String(decode, Report.CHARSET);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }

    /**
     * Features are checked in a fixed order and the first match wins, so a device reporting both
     * television and watch is "tv"; automotive is tested only from API 23, embedded only from API
     * 26, and no match yields the empty string.
     */
    @Override
    public final String extract(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : Build.VERSION.SDK_INT >= 23 && packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public final void onFailure(Exception exception) {
        InstallReferrerTracker.Companion installReferrer = InstallReferrerTracker.Companion;
        Intrinsics.checkNotNull(exception, "exception");
        EventLog log = EventLog.instance;
        exception.getMessage();
        log.getClass();
    }

    /**
     * Kind 0 reads a Database's state, 12 and 13 go to library helpers, and every other kind
     * treats the argument as a String for the media-file parser; an argument of the wrong type
     * throws ClassCastException.
     */
    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0:
                return ((Database) object).readState();
            case 12:
                return CheckedFunctionUtils.c(object);
            case 13:
                return CompanionAdsParser.c((String) object);
            default:
                return MediaFileParser.a((String) object);
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return com.applovin.exoplayer2.e.f.d_2.f(i, i2, i3, i4, i5);
    }

    @Override
    public final void execute(Object object) {
        ((AdProcessCallback) object).processClosed();
    }

    /**
     * Kinds 1, 3 and 4 each use their own factory; any other kind, such as 0 or 2, uses the last
     * one.
     */
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                return ax.c(bundle);
            case 3:
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            case 4:
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
            default:
                return com.applovin.exoplayer2.v_2.b(bundle);
        }
    }

    /**
     * Kind 7 forwards the flag to FacebookSdk, and every other kind, 8 included, forwards it to
     * InstrumentManager.
     */
    @Override
    public final void onCompleted(boolean z) {
        if (this.kind != 7) {
            InstrumentManager.c(z);
        } else {
            FacebookSdk.c(z);
        }
    }

    /**
     * An argument that is not an AdMarkup throws ClassCastException rather than testing false.
     */
    @Override
    public final boolean test(Object object) {
        return DiUnifiedBidding.c((AdMarkup) object);
    }
}
