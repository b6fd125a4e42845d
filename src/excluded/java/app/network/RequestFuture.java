package app.network;

import android.os.SystemClock;

import d3.u_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future that is completed by a single response or error delivered to its listener callbacks.
 */
public final class RequestFuture<T> implements Future<T>, d3.p_2.b_2<T>, d3.p_2.a_2 {
    /**
     * done is set only by onResponse, and errors are kept apart, so a null response still counts
     * as done and isDone() is true once either callback has run.
     */
    public boolean done;
    public T result;
    public u_2 error;

    /*
     * timeoutMs == null waits until a response or an error arrives.
     * timeoutMs > 0 waits at most timeoutMs milliseconds.
     * Any other value does not wait.
     */
    public final synchronized T awaitResult(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
        // The error is checked before done, so if both callbacks fire, an error is thrown rather
        // than the result returned.
        if (error != null) throw new ExecutionException(error);
        if (done) return result;
        // Future.get()
        if (timeoutMs == null) {
            while (!isDone()) wait(0);
            // Future.get(timeoutMs > 0)
        } else if (timeoutMs > 0) {
            // uptimeMillis does not move with wall-clock changes. The loop re-reads it after every
            // wake because wait can return early.
            long now = SystemClock.uptimeMillis(), end = now + timeoutMs;
            while (!isDone() && now < end) {
                wait(end - now);
                now = SystemClock.uptimeMillis();
            }
        }
        if (error != null) throw new ExecutionException(error);
        if (!done) throw new TimeoutException();
        return result;
    }

    @Override
    public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation is not supported: this always returns false and isCancelled() stays false.
        return false;
    }

    @Override
    public final T get() throws InterruptedException, ExecutionException {
        try {
            return awaitResult(null);
        } catch (TimeoutException e) {
            // Waiting without a time limit never times out.
            throw new AssertionError(e);
        }
    }

    @Override
    public final T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Sub-millisecond timeouts convert to 0, so 500 microseconds fails at once unless the
        // result is already in.
        return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final synchronized boolean isDone() {
        return done || error != null;
    }

    @Override
    public final synchronized void onResponse(T response) {
        done = true;
        result = response;
        notifyAll();
    }

    @Override
    public final synchronized void onErrorResponse(u_2 error) {
        this.error = error;
        notifyAll();
    }
}
