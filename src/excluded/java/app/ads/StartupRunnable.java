/*
 * Performs one deferred step picked by kind on target. Kind 0 completes an AdManager's eventBus,
 * and kind 1 subscribes an AppCallbackTracker to its application tracker's stream. Kind 2 hands an
 * InneractiveFragment to InneractiveFragment.onCompleted. Any other kind grants a pending reward
 * and then finishes a RewardedCampaignFragment through handleCompletion.
 */
package app.ads;

import com.lorrafen.ads.fragmentation.InneractiveFragment;

import app.abtest.FunctionAdapter;
import pellanor.AppCallbackHandler;
import pellanor.AppCallbackMapper;
import pellanor.AppCallbackTracker;
import lanvitec.html.RewardedCampaignFragment;
import functions.Action;
import kotlin.jvm.internal.Intrinsics;
import operators.MappedSource;
import operators.SingleObservable;
import reactive.Observable;
import schedulers.Schedulers;
import screen.tracking.BackObserverAdapter;

// Runs one of several deferred actions on target; kind selects which.
public final class StartupRunnable implements Action {
    public final int kind;
    public final Object target;

    public StartupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager this$0 = (AdManager) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.eventBus.onComplete();
                break;
            }
            case 1: {
                AppCallbackTracker this$0 = (AppCallbackTracker) target;
                // Values from asObservable(true), subscribed on Schedulers.BACKGROUND, are mapped
                // by AppCallbackMapper through BackObserverAdapter. They are then passed, via
                // FunctionAdapter kind 2, to an AppCallbackHandler bound to this tracker.
                SingleObservable source = this$0.applicationTracker.asObservable(true).subscribeOn(Schedulers.BACKGROUND);
                AppCallbackMapper mapper = AppCallbackMapper.INSTANCE;
                BackObserverAdapter backObserverAdapter = new BackObserverAdapter(mapper, 0);
                Observable observable = new MappedSource<>(source, backObserverAdapter).toObservable();
                AppCallbackHandler handler = new AppCallbackHandler(this$0);
                observable.subscribe(new FunctionAdapter(handler, 2));
                break;
            }
            case 2: {
                InneractiveFragment.onCompleted((InneractiveFragment) target);
                break;
            }
            default: {
                RewardedCampaignFragment this$0 = (RewardedCampaignFragment) target;
                int i = RewardedCampaignFragment.DEFAULT_FLAGS2;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // rewardReached is set before onReward, so a second run on the same fragment, with
                // the flag still set, skips the reward; non-rewarded campaigns never reach
                // onReward.
                if (this$0.getCampaign().isRewarded() && !this$0.rewardReached) {
                    this$0.rewardReached = true;
                    this$0.getRewardListener().onReward(this$0.getCampaign());
                }
                // Runs whether or not a reward was granted, so the fragment always becomes
                // cancelable before handleCompletion.
                this$0.setCancelable(true);
                this$0.handleCompletion();
                break;
            }
        }
    }
}
