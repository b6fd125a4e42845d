/*
 * Gathers several unrelated one-method callbacks into one class so that a single instance can
 * serve each interface. Most methods forward straight to a static helper or call one method on
 * their argument. Only fromBundle reads kind, which picks the bundle creator. getInstallerName
 * looks up which package installed the running app.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.ab_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.firebase.FirebaseCommonRegistrar;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.core.initializer.MobileAdsInitializeProvider;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import arch.Mapper;
import json.JsonTransform;
import sqlite.Database;
import version.VersionComponent;

public final class TypedCallback implements Mapper, com.applovin.exoplayer2.g_2.a_2, FeatureManager.Callback, VersionComponent.Extractor, JsonTransform.Parser, InitializationListener, Executable {
    // Selects which bundle creator fromBundle uses.
    public final int kind;

    public TypedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Object related) {
        ((AdProcessCallback) related).processDestroy();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle source) {
        // Kinds 1 to 4 each pick their own creator; 0 and any other value fall through to the
        // default.
        switch (this.kind) {
            case 1:
                return ab_2.b(source);
            case 2:
                return com.applovin.exoplayer2.j.i_2.b(source);
            case 3:
                return com.applovin.exoplayer2.m.b_2.b(source);
            case 4:
                return com.applovin.exoplayer2.m.o_2.b(source);
            default:
                return com.applovin.exoplayer2.x_2.c(source);
        }
    }

    @Override
    public final void onCompleted(boolean success) {
        InstrumentManager.b(success);
    }

    @Override
    public final void onInitializationCompleted() {
        MobileAdsInitializeProvider.b();
    }

    @Override
    public final Object readJson(JsonReader reader) {
        return JsonTransform.parseObject(reader);
    }

    /**
     * Returns the database status whatever the kind.
     */
    @Override
    public final Object apply(Object related) {
        return ((Database) related).getStatus();
    }

    @Override
    public final String getInstallerName(Context context) {
        // The package manager returns null when no installer is recorded for this package.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null name maps to an empty string without calling the helper; otherwise the helper's
        // transform of the installer name is returned.
        return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
    }
}
