package analytics.screen;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrafen.unity.LorrafenZendeskHelper;

import io.reactivex.functions.Consumer;
import zendesk.configurations.Configuration;

/**
 * Opens the Zendesk help center from the activity with the request configuration that it gets (the custom
 * fields of the tickets that the user files from there). kind numbers the lambda; it has one body.
 */
public final class HelpCenterConsumer implements Consumer<Configuration> {
    private final AppCompatActivity activity;

    public HelpCenterConsumer(AppCompatActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void accept(Configuration requestConfig) {
        LorrafenZendeskHelper.showHelpCenterActivityUnchecked(activity, requestConfig);
    }
}
