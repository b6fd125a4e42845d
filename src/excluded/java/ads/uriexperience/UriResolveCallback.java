/*
 * Receives a URI once HttpUtils has resolved it and posts a UriLaunchTask to the UI thread. It
 * passes along the handler, listener, target, URI list and index, so a failed launch can fall
 * through to the next entry in the list.
 */
package ads.uriexperience;

import android.content.Context;

import com.yahoo.ads.PEXHandler;
import com.yahoo.ads.uriexperience.UriExperiencePEXHandler;
import com.yahoo.ads.utils.HttpUtils;
import com.yahoo.ads.utils.ThreadUtils;

import org.json.JSONArray;

public final class UriResolveCallback implements HttpUtils.ResolveUrlListener {
  public final int index;

  public final UriExperiencePEXHandler handler;
  public final PEXHandler.PEXHandlerListener listener;
  public final Context context;
  public final String target;
  public final JSONArray uriList;

  public UriResolveCallback(final UriExperiencePEXHandler handler,
                            final String target,
                            final Context context,
                            final PEXHandler.PEXHandlerListener listener,
                            final JSONArray uriList,
                            final int index) {
    this.handler = handler;
    this.target = target;
    this.context = context;
    this.listener = listener;
    this.uriList = uriList;
    this.index = index;
  }

  /**
   * The resolved uri, not the original list entry, is the one that gets launched and reported in
   * events.
   */
  @Override
  public final void onResponse(final String uri) {
    // launch the resolved uri on the UI thread
    ThreadUtils.postOnUiThread(new UriLaunchTask(index, context, listener, handler, uri, target, uriList));
  }
}
