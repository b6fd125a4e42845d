/*
 * Collects single-method callbacks in one class, with the constant kind picking the branch in
 * apply, createExtractors, fromBundle and onCompleted. readFromJson turns one JSON object into a
 * thread record, reading its stack frames through the shared report parser. The other methods
 * forward to static helpers or call one method on their argument, and no state is held apart from
 * kind.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.aq_2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.firebase.FirebaseCommonRegistrar;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.flow.Function1;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import components.VersionInfo;
import encoding.DataEncoder;
import mapping.Mapper;
import report.ReadOnlyList;
import report.ThreadInfo;
import reportjson.ReportJsonParser;
import sqlite.Database;

/**
 * Shared callback implementation; {@code kind} selects the behaviour of the overloaded callbacks.
 */
public final class MultiCallback implements Mapper, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
        com.applovin.exoplayer2.l.p_2.a_2, FeatureManager.Callback, VersionInfo.Extractor, ReportJsonParser.ObjectReader, Function1, Executable {
    /**
     * Unlisted values reach each switch's default; for example, kind 3 makes onCompleted call
     * InstrumentManager and fromBundle use its last factory.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Accepts the name, importance and frames keys in any order and skips every other key with
     * skipValue. A null name throws, and a key that never appears leaves its builder field
     * untouched.
     */
    @Override
    public final Object readFromJson(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportJsonParser.encoder;
        ThreadInfo.Builder builder = new ThreadInfo.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            if (nextName.equals("name")) {
                String nextString = reader.nextString();
                if (nextString == null) {
                    throw new NullPointerException("Null name");
                }
                builder.name = nextString;
            } else if (nextName.equals("importance")) {
                builder.importance = reader.nextInt();
            } else if (nextName.equals("frames")) {
                // Each element goes through ReportJsonParser.readFrame, which must consume exactly
                // one element for the hasNext loop to stay aligned; an empty array gives a list
                // with no frames.
                ArrayList arrayList = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    arrayList.add(ReportJsonParser.readFrame(reader));
                }
                reader.endArray();
                builder.frames = new ReadOnlyList<>(arrayList);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }

    /**
     * Kind 0 returns whether the database has write-ahead logging on, boxed as a Boolean. Kind 12
     * and every other kind cast the argument to Throwable and pass it to two different banner
     * loader helpers.
     */
    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0:
                return ((Database) object).isWriteAheadLoggingEnabled();
            case 12:
                return BannerViewLoader.A((Throwable) object);
            default:
                return BannerViewLoader.B((Throwable) object);
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            case 2:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public final String extract(Context context) {
        return FirebaseCommonRegistrar.a(context);
    }

    /**
     * Kind 2 gets its extractor array from one factory, and every other kind gets it from another.
     */
    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.kind) {
            case 2:
                return com.applovin.exoplayer2.e.f.d_2.e();
            default:
                return com.applovin.exoplayer2.e.b0_2.b();
        }
    }

    @Override
    public final void execute(Object object) {
        ((AdProcessCallback) object).processFinished();
    }

    /**
     * Kinds 1 and 4 have their own factories; every other kind, 2 and 3 included, uses the last
     * one.
     */
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                return aq_2.b(bundle);
            case 4:
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            default:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
        }
    }

    @Override
    public final void invoke(Object object) {
        ((an_2.b_2) object).b();
    }

    /**
     * The flag goes unchanged to FacebookSdk for kind 7, to the app events starter for kind 8, and
     * to InstrumentManager for every other kind.
     */
    @Override
    public final void onCompleted(boolean z) {
        int i = this.kind;
        if (i == 7) {
            FacebookSdk.b(z);
        } else if (i != 8) {
            InstrumentManager.a(z);
        } else {
            AppEventsManager$start$1.b(z);
        }
    }
}
