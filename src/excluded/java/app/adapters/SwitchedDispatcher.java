/*
 * Serves many unrelated callback interfaces from one class, where the int given at construction
 * picks the branch in the methods that switch on it and the other methods ignore it. transfer
 * undoes the curve in SwitchedHandler.transfer, so passing a value through both gives back roughly
 * the original.
 */
package app.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.util.JsonReader;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.g_2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.material.textfield.TextInputLayout;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.util.Map;

import events.Event;
import events.EventSource;
import json.JsonTransform;

public final class SwitchedDispatcher implements TransferFunction, g_2.a_2, com.applovin.exoplayer2.e.l_2, FeatureManager.Callback, TextInputLayout.LengthCounter, EventSource.Listener, JsonTransform.ObjectParser, CheckedFunction, Executable {
    /**
     * Only 2 (extractors), 1 and 4 (fromBundle) and 6 (onCompleted) select a distinct branch; any
     * other value falls to each switch's default.
     */
    public final int variant;

    public SwitchedDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final double transfer(double value) {
        double magnitude;
        // Working on the magnitude and restoring the sign with copySign makes the curve
        // odd-symmetric: -0.214 maps to about -0.5, just as 0.214 maps to about 0.5.
        if (value < 0.0d) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        // Above the threshold, 0.214^0.41667 ≈ 0.5260, minus 0.05213 gives 0.4739, and dividing by
        // 0.94787 gives ≈ 0.5; below it the value is only divided, so 0.001 gives ≈ 0.0129. The
        // threshold equals 0.04045 × 0.0773993808, the point where SwitchedHandler.transfer
        // switches pieces.
        return Math.copySign(magnitude >= 0.0031308049535603718d ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : magnitude / 0.07739938080495357d, value);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.variant) {
            case 2:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a String; anything else throws ClassCastException before the parser is
        // reached.
        return RegistryXmlParser.b((String) obj);
    }

    @Override
    public final void onEvent(Event event) {
        // No action needed.
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Variant 2 returns one extractor array; every other variant returns the other.
        switch (this.variant) {
            case 2:
                return com.applovin.exoplayer2.e.e.d_2.i();
            default:
                return com.applovin.exoplayer2.e.i.w_2.b();
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return JsonTransform.parseElement(jsonReader);
    }

    @Override
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processClicked();
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // Variants 1 and 4 each restore from the bundle through their own factory; all other
        // variants use the third.
        switch (this.variant) {
            case 1:
                return ac_2.b(bundle);
            case 4:
                return com.applovin.exoplayer2.p_2.b(bundle);
            default:
                return com.applovin.exoplayer2.v_2.b(bundle);
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        switch (this.variant) {
            case 6:
                FacebookSdk.c(enabled);
                return;
            default:
                AppEventsManager$start$1.e(enabled);
                return;
        }
    }
}
