/*
 * Packs a target, an argument and a kind code into one Runnable; run switches on the kind, casts
 * both values to that branch's types and acts on them. Branches log and rethrow a violation,
 * forward to a helper, subscribe a source, fetch a bitmap for a listener, or attach a full-size
 * companion image to a video view. A second constructor fixes kind 1.
 */
package app.dispatch;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.ads.Logger;
import com.yahoo.ads.utils.HttpUtils;
import com.yahoo.ads.vastcontroller.VASTParser;
import com.yahoo.ads.vastcontroller.VASTVideoView;

import app.flow.operators.FlowSubscribeOn;

/**
 * Runs one of several actions on the given target and argument, selected by kind.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    public MultiTaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String target = (String) this.target;
                FragmentException violation = (FragmentException) this.argument;
                yr.l_2.f(violation, "$violation");
                // Logs, then rethrows the violation itself, so run ends abruptly and the exception
                // reaches whatever thread or executor runs this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target, violation);
                throw violation;
            }
            case 1:
                // For kind 1 the roles are swapped compared with kind 2: argument holds the a_2
                // object and target holds the String.
                com.applovin.exoplayer2.b.g_2.a_2.g((com.applovin.exoplayer2.b.g_2.a_2) this.argument,
                        (String) this.target);
                return;
            case 2:
                com.applovin.exoplayer2.d.g_2.a_2.c((com.applovin.exoplayer2.d.g_2.a_2) this.target,
                        (com.applovin.exoplayer2.d.g_2) this.argument);
                return;
            case 3:
                FlowSubscribeOn subscribeOn = (FlowSubscribeOn) this.target;
                FlowSubscribeOn.SubscribeOnSubscriber subscriber = (FlowSubscribeOn.SubscribeOnSubscriber) this.argument;
                // The subscription happens on whichever thread executes this runnable, not on the
                // thread that built it.
                subscribeOn.source.subscribe(subscriber);
                return;
            case 4: {
                String target = (String) this.target;
                ((HttpUtils.HttpRequestListener) this.argument).onResponse(HttpUtils.getBitmapFromGetRequest(target));
                return;
            }
            default:
                VASTVideoView videoView = (VASTVideoView) this.target;
                HttpUtils.Response response = (HttpUtils.Response) this.argument;
                Logger logger = VASTVideoView.R_2;
                videoView.getClass();
                ImageView view = new ImageView(videoView.getContext());
                view.setImageBitmap(response.bitmap);
                view.setOnClickListener(new com.facebook.d_2(videoView, 3));
                view.setTag("mmVastVideoView_companionImageView");
                // -1 for both dimensions is MATCH_PARENT, so the image fills the container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                View container = videoView.j;
                VASTParser.StaticResource staticResource = videoView.J.staticResource;
                // Falls back to opaque black, since -16777216 is 0xFF000000, when there is no
                // static resource, no background color, or a string Color.parseColor rejects:
                // "#GG0000" logs a warning and gives black, while "#FF0000" gives red.
                int parseColor;
                if (staticResource != null) {
                    String backgroundColor = staticResource.backgroundColor;
                    if (backgroundColor != null) {
                        try {
                            parseColor = Color.parseColor(backgroundColor);
                        } catch (IllegalArgumentException exception) {
                            VASTVideoView.R_2.w(android.support.v4.media.c_2.l("Invalid hex color format specified = ").append(staticResource.backgroundColor).toString());
                            parseColor = -16777216;
                        }
                    } else {
                        parseColor = -16777216;
                    }
                } else {
                    parseColor = -16777216;
                }
                // The color is set on the container, not on the image view, so it shows wherever
                // the bitmap does not cover the frame.
                container.setBackgroundColor(parseColor);
                videoView.j.addView(view, params);
                return;
        }
    }

    /**
     * Takes argument before target, the reverse of the three-argument constructor, and can only
     * produce kind 1.
     */
    public MultiTaskRunnable(com.applovin.exoplayer2.b.g_2.a_2 argument, String target) {
        this.kind = 1;
        this.argument = argument;
        this.target = target;
    }
}
