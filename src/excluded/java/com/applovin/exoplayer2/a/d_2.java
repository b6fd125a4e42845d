/*
 * Implements many listener, predicate and function interfaces on one object that holds a target
 * and an int type code. Most methods cast target and forward it, sometimes with the callback's own
 * arguments, to a single other call. test and apply pick their behaviour by type, while invoke and
 * perform pass type along as a plain argument. The two longer paths are onCommitContent, which
 * turns content committed by an input method into a receive-content payload for a View, and the
 * Graph onCompleted, which turns a profile response into a success or failure result pushed to a
 * subject.
 */
package com.applovin.exoplayer2.a;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;

import accessibility.ViewCommand;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.k_2;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.internal.AdRefresher;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;

import functions.Function1;

import java.util.List;

import net.pubnative.lite.sdk.db.DBManager;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.json.JSONObject;

import reactive.ValueSource;

import runtime.Intrinsics;

// Shared callback; the call site it forwards to is chosen by {@code type}.
public final class d_2
        implements com.applovin.exoplayer2.l.p_2.a_2,
        ViewCommand,
        inputmethod.CommitContentListener,
        i_2.a_2,
        GraphRequest.GraphJSONObjectCallback,
        ImageRequest.Callback,
        SynchronizationGuard.CriticalSection,
        accessibility.TouchExplorationListener,
        AdRefresher.Listener,
        Predicate,
        OnDatabaseResetListener,
        EventListener.Factory,
        transform.MapFunction {
    /**
     * Cast by each method to what it needs; a wrong kind fails only when that method is called.
     */
    public final Object target;
    /**
     * Selects a branch in test and apply, and is forwarded as data by invoke and perform.
     */
    public final int type;

    public d_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Returns true only when the view took all of the content; a failed permission request returns
     * false before anything reaches the view.
     */
    public boolean onCommitContent(inputmethod.CommittedContent content, int flags, Bundle opts) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Example: on API 30 with flags 1 permission is requested and the content info is added to
        // the extras; with flags 0, or below API 25, both steps are skipped and the content is
        // still delivered.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return handled;
            }

            InputContentInfo info = (InputContentInfo) content.impl.unwrap();
            // Copying into a new Bundle leaves the caller's opts untouched; a null opts gets an
            // empty one.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }

            // Lets the receiving side reach the original InputContentInfo through the extras.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }

        // The clip holds one item, the content URI, labelled with the content's description.
        ClipData data = new ClipData(content.impl.getDescription(), new ClipData.Item(content.impl.getContentUri()));
        contentinfo.ContentPayload.Builder builder;
        // API 31 and later use the platform builder, older versions the compat one; both get the
        // same data and the same source constant.
        if (sdkInt >= 31) {
            builder = new contentinfo.ContentPayload.PlatformBuilder(data, 2);
        } else {
            builder = new contentinfo.ContentPayload.CompatBuilder(data, 2);
        }

        builder.setLinkUri(content.impl.getLinkUri());
        builder.setExtras(opts);
        // Handled only when the view consumed all of the content.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }

        return handled;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.a((SearchBar) this.target, enabled);
    }

    @Override
    public void releaseOutputBuffer(i_2 buffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.target, (k_2) buffer);
    }

    @Override
    public boolean test(Object value) {
        // Type 7 asks the config checker, type 8 compares strings and any other type filters
        // trackings.
        switch (this.type) {
            case 7:
                return AppConfigChecker.a((AppConfigChecker) this.target, (String) value);
            case 8:
                // Case-insensitive match against the stored string, so a target of "GET" accepts
                // "get".
                return ((String) this.target).equalsIgnoreCase((String) value);
            default:
                {
                    vasttracking.TrackingRegistry registry = (vasttracking.TrackingRegistry) this.target;
                    Tracking tracking = (Tracking) value;
                    // True only for a tracking not yet in the registry's list, so already
                    // registered ones are rejected.
                    return !registry.trackings.contains(tracking);
                }
        }
    }

    @Override
    public void invoke(Object listener) {
        // Unlike test and apply, type is not a branch selector here but an argument of the
        // forwarded call.
        com.applovin.exoplayer2.a.a_2.n((com.applovin.exoplayer2.a.b_2.a_2) this.target, this.type,
                (com.applovin.exoplayer2.a.b_2) listener);
    }

    @Override
    public Object execute() {
        return WorkInitializer.a((WorkInitializer) this.target);
    }

    @Override
    public void onAdRefresh() {
        MobileFuseBannerAd.b((MobileFuseBannerAd) this.target);
    }

    @Override
    public void onCompleted(ImageResponse response) {
        ProfilePictureView.a((ProfilePictureView) this.target, response);
    }

    /**
     * On a database reset, clears the target's table.
     */
    @Override
    public void onDatabaseReset() {
        ((DBManager) this.target).nukeTable();
    }

    @Override
    public boolean perform(View view, ViewCommand.Arguments arguments) {
        // Type is handed to the behavior as the command's argument alongside the view.
        return SideSheetBehavior.b((SideSheetBehavior) this.target, this.type, view, arguments);
    }

    @Override
    public Object apply(Object input) {
        // Types 0 to 13 all apply the stored Function1 to the input and only differ in the cast of
        // its result, so cases sharing a result type behave the same; any other type maps a
        // Throwable to a failed ad result.
        switch (this.type) {
            case 0:
                {
                    Function1 function = (Function1) this.target;
                    // Throws if the stored function is null; a result of another kind than the
                    // case's cast fails with ClassCastException.
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (reactive.CompletionSource) function.invoke(input);
                }
            case 1:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (app.anr.AnrReport) function.invoke(input);
                }
            case 2:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (ValueSource) function.invoke(input);
                }
            case 3:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (ValueSource) function.invoke(input);
                }
            case 4:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (reactive.CompletionSource) function.invoke(input);
                }
            case 5:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (analytics.config.AnalyticsEventsConfigProvider) function.invoke(input);
                }
            case 6:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (billing.BillingManager) function.invoke(input);
                }
            case 7:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (rx.Outcome) function.invoke(input);
                }
            case 8:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (lang.Unit) function.invoke(input);
                }
            case 9:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(input);
                }
            case 10:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (util.reactive.Option) function.invoke(input);
                }
            case 11:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (vendorlist.VendorListSource) function.invoke(input);
                }
            case 12:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (lang.Unit) function.invoke(input);
                }
            case 13:
                {
                    Function1 function = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (reactive.CompletionSource) function.invoke(input);
                }
            default:
                {
                    // In this branch target is the banner and input must be a Throwable.
                    ads.errors.PrecacheDalvaVelBanner banner = (ads.errors.PrecacheDalvaVelBanner) this.target;
                    Throwable error = (Throwable) input;
                    Intrinsics.checkNotNullParameter(banner, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    adlog.AdLogger logger = adlog.AdLogger.INSTANCE;
                    banner.getLogTag();
                    logger.getClass();
                    String message;
                    // A null message becomes an empty string, so an exception built without a
                    // message yields a FailResult with "" while one with "timeout" yields
                    // "timeout".
                    return new app.auction.AdResult.FailResult((message = error.getMessage()) == null ? "" : message);
                }
        }
    }

    @Override
    public EventListener create(Call call) {
        // Builds the per-call listener from the stored listener and the given call.
        return Util.b((EventListener) this.target, call);
    }

    /**
     * The subject always receives onSuccess, with either a Success or a Failure result inside, so
     * callers tell outcomes apart by the result type rather than by an error signal.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        subjects.ResultSubject subject = (subjects.ResultSubject) this.target;
        Intrinsics.checkNotNullParameter(subject, "$subject");
        String errorMessage = null;
        // The profile is parsed only when there is no request error and a JSON body is present; a
        // null response with a body counts as no error.
        if ((response != null ? response.getError() : null) == null && object != null) {
            try {
                // id, name and the picture's data.url are required and throw JSONException when
                // missing, which the catch turns into a Failure; email uses optString and so does
                // not fail when absent.
                String id = object.getString("id");
                String email = object.optString("email");
                String name = object.getString("name");
                String pictureUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                Intrinsics.checkNotNullExpressionValue(name, "getString(FIELD_NAME)");
                Intrinsics.checkNotNullExpressionValue(pictureUrl, "getString(FIELD_URL)");
                Intrinsics.checkNotNullExpressionValue(id, "getString(FIELD_ID)");
                // The constructor takes name, picture URL, id, email in that order, not the order
                // the fields are read.
                profile.FacebookProfile facebookProfile = new profile.FacebookProfile(name, pictureUrl, id, email);
                subject.onSuccess(new profile.ProfileResult.Success(facebookProfile));
            } catch (Exception exception) {
                String message = exception.getMessage();
                FacebookException facebookException = new FacebookException(message, exception);
                subject.onSuccess(new profile.ProfileResult.Failure(facebookException));
            }
        } else {
            // Without a response, or with a response that has no error, the message stays null and
            // the Failure carries a null message.
            if (response != null) {
                FacebookRequestError error = response.getError();
                if (error != null) {
                    errorMessage = error.getErrorMessage();
                }
            }
            FacebookException facebookException = new FacebookException(errorMessage);
            subject.onSuccess(new profile.ProfileResult.Failure(facebookException));
        }
    }
}
