/*
 * Wraps one captured object and adapts it to six unrelated callback interfaces. Each method casts
 * the stored value to the type its interface needs, then forwards it to a static helper. The
 * object given to the constructor must therefore match the interface the instance is later called
 * through. A mismatch only shows up as a ClassCastException when that callback fires.
 */
package com.applovin.exoplayer2.config;

import android.net.Uri;
import android.webkit.WebView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

import n4.g;

public final class g0_2 implements com.applovin.exoplayer2.l.p_2.a_2, Continuation, Request.Body, Predicate, m4.d_2.a_2, Executable {
    /**
     * The single value every callback reads, whatever interface it arrives through.
     */
    public final Object c;

    public g0_2(final Object value) {
        super();
        this.c = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        a_2.m((b_2.a_2) this.c, (b_2) o);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(final Task task) {
        // Copies the finished task's outcome into the captured completion source. A success passes
        // its result, and a failure passes its exception. A task that neither succeeded nor holds
        // an exception, such as a cancelled one, leaves the source unsettled. The try variants
        // ignore a source that is already settled instead of throwing.
        final TaskCompletionSource source = (TaskCompletionSource) this.c;
        final ExecutorService executor = tm.o0_2.a;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(final Object o) {
        return RewardedCsmAdLoader.c((String) this.c, (SMARewardedNetworkEvent) o);
    }

    @Override // m4.d_2$a_2
    public final void a(final WebView webView, final m4.c_2 message, final Uri uri, final boolean flag, final g reply) {
        ((WebViewBridgeInterface) this.c).onHandleCallback(webView, message, uri, flag, reply);
    }

    @Override // io.bidmachine.Executable
    public final void execute(final Object o) {
        io.bidmachine.b_2.d_2.a((BMError) this.c, (AdProcessCallback) o);
    }

    @Override // com.smaato.sdk.core.network.Request$Body
    public final void writeTo(final OutputStream outputStream) {
        // Serialises the body by handing the output stream and the captured byte array to
        // Request's static writer.
        Request.a(outputStream, (byte[]) this.c);
    }
}
