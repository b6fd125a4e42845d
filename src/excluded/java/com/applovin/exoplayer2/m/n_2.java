/*
 * Declares a listener for video decoding and rendering events and a nested dispatcher that moves
 * each event onto a handler's thread. A caller invokes a public method of a_2, which posts a task
 * to the stored handler. That task later calls a private method that hands the same arguments to
 * the listener. When no listener was given, the handler is null, so every public method returns
 * without posting and nothing is delivered. The render time for output events is taken when the
 * event is reported, not when it reaches the listener.
 */
package com.applovin.exoplayer2.m;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.b.d0_2;
import com.applovin.exoplayer2.d.c0;
import com.applovin.exoplayer2.l.ai_2;
import com.applovin.exoplayer2.v_2;

import app.callbacks.ConfigTaskRunnable;
import dispatch.DispatchRunnable;
import handlers.HandlerRunnable;

public interface n_2 {

    /**
     * Forwards listener callbacks to the listener on the thread of the given handler.
     */
    final class a_2 {
        /**
         * The delivery thread's handler. It is null whenever the listener is null, which turns
         * every public method into a no-op.
         */
        @Nullable
        private final Handler a;
        @Nullable
        private final n_2 b;

        public a_2(@Nullable Handler handler, @Nullable n_2 listener) {
            // With a null listener, the handler argument is never passed to
            // com.applovin.exoplayer2.l.a_2.b and the field stays null.
            this.a = listener != null ? com.applovin.exoplayer2.l.a_2.b(handler) : null;
            this.b = listener;
        }

        public void a(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new c0(this, decoderCounters, 1));
            }
        }

        public void b(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            // decoderCounters.a() runs here on the caller's thread before the post. c() calls it
            // again on the handler thread, just before the listener's b receives the counters.
            decoderCounters.a();
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new d0_2(this, decoderCounters, 1));
            }
        }

        public void a(int droppedFrameCount, long elapsedMs) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(droppedFrameCount, elapsedMs));
            }
        }

        public void a(long totalProcessingOffsetUs, int frameCount) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(totalProcessingOffsetUs, frameCount));
            }
        }

        public void a(o_2 videoSize) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new HandlerRunnable(this, videoSize, 1));
            }
        }

        public void a(v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new ConfigTaskRunnable(this, format, decoderReuseEvaluation, 1));
            }
        }

        public void a(Exception error) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new t_2(this, error, 0));
            }
        }

        public void a(Object output) {
            if (this.a != null) {
                // The clock is read here, before posting, so the listener sees when the output was
                // reported rather than when the handler ran the task. For example, output reported
                // at 5000 ms and delivered 20 ms later still arrives with 5000.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                this.a.post(() -> a(output, elapsedRealtime));
            }
        }

        public void a(String decoderName) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new DispatchRunnable(this, decoderName, 2));
            }
        }

        public void a(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        /**
         * The private delivery methods run on the handler thread, and each passes its arguments to
         * the listener through ai_2.a.
         */
        private void d(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            ai_2.a(this.b).a(decoderCounters);
        }

        private void c(com.applovin.exoplayer2.c.e_2 decoderCounters) {
            decoderCounters.a();
            ai_2.a(this.b).b(decoderCounters);
        }

        private void b(int droppedFrameCount, long elapsedMs) {
            ai_2.a(this.b).a(droppedFrameCount, elapsedMs);
        }

        private void b(long totalProcessingOffsetUs, int frameCount) {
            ai_2.a(this.b).a(totalProcessingOffsetUs, frameCount);
        }

        private void b(o_2 videoSize) {
            ai_2.a(this.b).a(videoSize);
        }

        // The deprecated callback is notified before the current one.
        private void b(v_2 format, com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation) {
            ai_2.a(this.b).a_(format);
            ai_2.a(this.b).a(format, decoderReuseEvaluation);
        }

        private void b(Exception error) {
            ai_2.a(this.b).a(error);
        }

        /**
         * Forwards the render time captured in the public a(Object) instead of reading the clock a
         * second time.
         */
        private void a(Object output, long renderTimeMs) {
            ai_2.a(this.b).a(output, renderTimeMs);
        }

        private void b(String decoderName) {
            ai_2.a(this.b).a(decoderName);
        }

        private void b(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            ai_2.a(this.b).a(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        /**
         * These static bridges let the posted task classes reach the private delivery methods. t_2
         * with action 0 calls this one, which reaches b(Exception) on the handler thread.
         */
        public static void a(a_2 dispatcher, Exception error) {
            dispatcher.b(error);
        }

        public static void f(a_2 dispatcher, String decoderName) {
            dispatcher.b(decoderName);
        }

        public static void d(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 decoderCounters) {
            dispatcher.c(decoderCounters);
        }

        public static void e(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 decoderCounters) {
            dispatcher.d(decoderCounters);
        }

        public static void c(a_2 dispatcher, v_2 format, com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation) {
            dispatcher.b(format, decoderReuseEvaluation);
        }

        public static void h(a_2 dispatcher, o_2 videoSize) {
            dispatcher.b(videoSize);
        }
    }

    void a(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void a(String decoderName);

    void a(int droppedFrameCount, long elapsedMs);

    void a(Exception error);

    void a(Object output, long renderTimeMs);

    void b(com.applovin.exoplayer2.c.e_2 decoderCounters);

    void a(com.applovin.exoplayer2.c.e_2 decoderCounters);

    /**
     * Receives only the format. The dispatcher calls it immediately before the two-argument
     * variant for the same change.
     */
    @Deprecated
    void a_(v_2 format);

    void a(v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 decoderReuseEvaluation);

    void a(long totalProcessingOffsetUs, int frameCount);

    void a(o_2 videoSize);
}
