/*
 * Reports an ad click for one URI and then tries to open it, first in a custom tab when the target
 * asks for the internal browser and custom tabs are supported, otherwise through an ACTION_VIEW
 * intent. A successful open is reported to the listener as a customTabOpen or adLeftApplication
 * event carrying the URI. On failure, control goes back to the handler with the same list and
 * index + 1, so a list of candidate URIs is tried one entry per task.
 */
package ads.uriexperience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yahoo.ads.EnvironmentInfo;
import com.yahoo.ads.Logger;
import com.yahoo.ads.PEXHandler;
import com.yahoo.ads.events.Events;
import com.yahoo.ads.support.YahooAudiencesClickEvent;
import com.yahoo.ads.support.utils.ActivityUtils;
import com.yahoo.ads.uriexperience.UriExperiencePEXHandler;
import com.yahoo.ads.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class UriLaunchTask implements Runnable {
  /**
   * Position of uri within uriList; a failed launch passes index + 1 onward.
   */
  public final int index;

  public final Context context;
  public final PEXHandler.PEXHandlerListener listener;
  public final UriExperiencePEXHandler handler;
  public final String target;
  public final String uri;
  public final JSONArray uriList;

  public UriLaunchTask(final int index,
                       final Context context,
                       final PEXHandler.PEXHandlerListener listener,
                       final UriExperiencePEXHandler handler,
                       final String uri,
                       final String target,
                       final JSONArray uriList) {
    this.handler = handler;
    this.uri = uri;
    this.target = target;
    this.context = context;
    this.listener = listener;
    this.uriList = uriList;
    this.index = index;
  }

  @Override
  public final void run() {
    // Set on every branch of the intent path and read only there, since the custom tab branch
    // reports success without it.
    boolean intentFired;
    // send an event indicating that an ad click has occurred
    Events.sendEvent("com.yahoo.audiences.ads.click", new YahooAudiencesClickEvent(uri));

    // try to launch the custom tabs activity first
    if ("internalBrowser".equalsIgnoreCase(target) &&
        new EnvironmentInfo(context).isCustomTabsSupported() &&
        ActivityUtils.startCustomTabActivityFromUrl(context, uri)) {
      if (Logger.isLogLevelEnabled(3)) {
        UriExperiencePEXHandler.b.d(String.format("Launched custom tab activity for uri = %s", uri));
      }
      Map<String, Object> infoMap = new HashMap<String, Object>();
      infoMap.put("URI", uri);
      listener.onEvent("customTabOpen", infoMap);
    } else {
      // An empty uri or a null context counts as a failed launch, so the next entry is tried
      // instead of an exception being thrown.
      if (TextUtils.isEmpty(uri)) {
        UriExperiencePEXHandler.b.d("Empty string passed for uri.");
        intentFired = false;
      } else if (context == null) {
        UriExperiencePEXHandler.b.d("context cannot be null");
        intentFired = false;
      } else {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // A context that is not an Activity, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking for a matching component first means startActivity is never called for a URI
        // that no app can open, which would throw ActivityNotFoundException.
        if (intent.resolveActivity(handler.a.getPackageManager()) != null) {
          context.startActivity(intent);
          intentFired = true;
        } else {
          if (Logger.isLogLevelEnabled(3)) {
            UriExperiencePEXHandler.b.d(String.format("No component could be found to handle uri = %s", uri));
          }
          intentFired = false;
        }
      }
      if (intentFired) {
        if (Logger.isLogLevelEnabled(3)) {
          UriExperiencePEXHandler.b.d(String.format("Fired intent for uri = %s", uri));
        }
        Map<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("URI", uri);
        listener.onEvent("adLeftApplication", infoMap);
      } else {
        // Let parent UriExperiencePEXHandler try the next URI in the array.
        handler.a(context, listener, uriList, index + 1);
      }
    }
  }
}
