/*
 * Captures three objects and adapts them to two callbacks. Each call is forwarded with the objects
 * cast to the types its static target takes, and no state is kept beyond the captured fields.
 */
package com.applovin.exoplayer2.config;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

import net.pubnative.lite.sdk.banner.presenter.VastAdPresenter;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackFormHelper;
import net.pubnative.lite.sdk.utils.URLValidator;

public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2, URLValidator.URLValidatorListener {
    public final Object c;
    public final Object d;
    public final Object e;

    public r_2(final Object first, final Object second, final Object third) {
        super();
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        a_2.l((b_2.a_2) this.c, (v_2) this.d, (h_2) this.e, (b_2) o);
    }

    @Override // net.pubnative.lite.sdk.utils.URLValidator$URLValidatorListener
    public final void isValidURL(final boolean b) {
        // Forwards the URL validation outcome together with the presenter, the feedback helper and
        // the URL string.
        VastAdPresenter.a((VastAdPresenter) this.c, (AdFeedbackFormHelper) this.d, (String) this.e, b);
    }
}
