/*
 * Holds three shared static instances, built once at class load: an h0_2, a b0_2 made with 5, and
 * a ResultCache made with 4.
 */
package app.flow.operators;

import androidx.core.app.h0_2;

import com.applovin.exoplayer2.b0_2;

import app.callbacks.ResultCache;

public abstract class FlowConstants {

    public final static h0_2 handler = new h0_2();
    public final static b0_2 pool = new b0_2(5);
    public final static ResultCache cache = new ResultCache(4);
}
