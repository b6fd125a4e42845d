/*
 * Wraps one string and uses it two ways: apply runs it as an SQL statement on a Database and
 * returns null, while test compares it, ignoring case, with a network name or a plain string
 * chosen by kind.
 */
package app.callbacks;

import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;

import arch.Mapper;
import sqlite.Database;

public final class NameMatcher implements Mapper, Predicate {
    // Selects what test compares the value against.
    public final int kind;
    public final String value;

    public NameMatcher(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object apply(Object related) {
        String sql = this.value;
        ((Database) related).execSQL(sql);
        return null;
    }

    @Override
    public final boolean test(Object related) {
        // Kind 1 expects an interstitial event and kind 2 a rewarded event; any other kind casts
        // the input to String, where a null input yields false.
        switch (this.kind) {
            case 1:
                return ((SMAInterstitialNetworkEvent) related).getNetworkName().equalsIgnoreCase(this.value);
            case 2:
                return ((SMARewardedNetworkEvent) related).getNetworkName().equalsIgnoreCase(this.value);
            default:
                return this.value.equalsIgnoreCase((String) related);
        }
    }
}
