/*
 * Callable whose work kind chooses. Kind 0 trims the session manager's event repository to the
 * configured maximum cache size. Kind 1 returns the default WebView user agent for a Context. Any
 * other kind writes pending user metadata to a file. The stored owner is cast to the type its
 * branch needs, so owner and kind must match.
 */
package analytics.session;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

import iu.l_2;
import um.h_2;
import um.e_2;
import um.d_2;
import tm.f_2;

public final class MultiCallable
implements Callable {
    public final Object owner;
    public final int kind;

    public MultiCallable(Object obj, int n) {
        this.kind = n;
        this.owner = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                String string;
                h_2 userMetadata = (h_2)this.owner;
                int n = 0;
                // Reading the mark, taking the value and clearing the mark all happen under one
                // lock, so only one caller claims each marked value. The file write then runs
                // outside the lock.
                synchronized (userMetadata.f) {
                    boolean marked = userMetadata.f.isMarked();
                    if (marked) {
                        string = userMetadata.f.getReference();
                        userMetadata.f.set(string, false);
                        n = 1;
                    } else {
                        string = null;
                    }
                }
                if (n != 0) {
                    File file = userMetadata.a.a.b(userMetadata.c, "user-data");
                    Writer writer = null;
                    try {
                        String serialized = new d_2(string).toString();
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), e_2.b));
                        writer.write(serialized);
                        writer.flush();
                    }
                    catch (Exception exception) {
                        // Failures while serializing or writing are only logged, so the call still
                        // returns null.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", exception);
                    }
                    finally {
                        // the writer may still be null if opening the file failed
                        f_2.a(writer, "Failed to close user metadata file.");
                    }
                }
                return null;
            }
            case 1: {
                Context context = (Context)this.owner;
                l_2.f(context, "$context");
                return WebSettings.getDefaultUserAgent(context);
            }
            // Kind 0 has no body and leaves the switch, which reaches the trim below.
            case 0: 
        }
        SessionManager sessionManager = (SessionManager)this.owner;
        l_2.f(sessionManager, "this$0");
        return sessionManager.eventRepository.trim(sessionManager.configProvider.getCacheSizeEventConfig().getMaxSize());
    }
}
