// Stand-in for Google Mobile Ads' RewardItem (SDK not served): the reward's type and amount.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
