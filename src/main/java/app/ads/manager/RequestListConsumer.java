package app.ads.manager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrafen.unity.LorrafenZendeskHelper;

import io.reactivex.functions.Consumer;
import zendesk.configurations.Configuration;

/**
 * Opens the user's Zendesk ticket list from the activity with the request configuration that it gets (the
 * custom fields of the tickets). kind numbers the lambda; it has one body.
 */
public final class RequestListConsumer implements Consumer<Configuration> {
    private final AppCompatActivity activity;

    public RequestListConsumer(AppCompatActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void accept(Configuration requestConfig) {
        LorrafenZendeskHelper.showRequestListActivityUnchecked(activity, requestConfig);
    }
}
