/*
 * Static helpers that send the user to this app's store page or start the in-app review flow,
 * using Unity's current activity. OpenAppInPlayStore tries a market: link first and falls back to
 * the web listing; OpenLink reports success by whether startActivity threw. ShowRateUsDialog
 * requests review info asynchronously and launches the flow only once that request completes
 * successfully.
 */
package com.lorrafen.unity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

public class RateUsHelper {

    private static final String MARKET_APP_DETAILS_ID = "market://details?id=";
    private static final String MARKET_WEB_DETAILS_ID = "https://play.google.com/store/apps/details?id=";

    public static void OpenAppInPlayStore(String packageID){
        Activity activity = UnityPlayer.currentActivity;
        boolean openLinkResult = OpenLink(activity, MARKET_APP_DETAILS_ID + packageID);
        // The https page is tried only when the market: intent could not be started, for example
        // when nothing handles that scheme.
        if(!openLinkResult){
            OpenLink(activity, MARKET_WEB_DETAILS_ID + packageID);
        }
    }
    public static boolean OpenLink(Context context, String link) {
        Intent openLinkIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work even when the context passed in is not an activity.
        openLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openLinkIntent.setData(Uri.parse(link));

        try {
            context.startActivity(openLinkIntent);
            return true;
        }
        catch (Exception e){
            return false;
        }
    }

    public static void ShowRateUsDialog(){
        Activity activity = UnityPlayer.currentActivity;

        ReviewManager manager = ReviewManagerFactory.create(activity);

        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> ShowRateUsDialogOnCompleteListener(task, manager, activity));
    }
    private static void ShowRateUsDialogOnCompleteListener(@NonNull Task<ReviewInfo> task, ReviewManager manager,
                                                           Activity activity)
    {
        // A failed request is dropped silently, with no dialog and no fallback link.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(activity, reviewInfo);
        }
    }
}
