/*
 * Opens an analytics provider's privacy policy on click. The title is loaded from the clicked
 * view's context each time and is passed with the provider's url to the view model's
 * openLinkWithTitle.
 */
package app.consent.ui;

import android.view.View;

import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData;
import com.unity3d.player.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MelraNoViewModel viewModel;
    public final AnalyticsData analyticsData;

    public PrivacyPolicyClickListener(MelraNoViewModel melraNoViewModel, AnalyticsData analyticsData) {
        this.viewModel = melraNoViewModel;
        this.analyticsData = analyticsData;
    }

    @Override
    public final void onClick(View it) {
        MelraNoViewModel viewModel = this.viewModel;
        AnalyticsData analyticsData = this.analyticsData;
        iu.l_2.f(viewModel, "$viewModel");
        iu.l_2.f(analyticsData, "$analyticsData");
        String string = it.getContext().getString(R.string.eb_consent_privacy_policy);
        iu.l_2.e(string, "it.context.getString(R.s…b_consent_privacy_policy)");
        // The url is fetched from analyticsData at click time rather than at construction.
        viewModel.openLinkWithTitle(string, analyticsData.getPrivacyPolicyUrl());
    }
}
