// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support), which no registry serves
// here: only the public members the project calls. Nothing reaches a Zendesk server: request
// queries answer empty, and the help center and ticket list screens are not shown.
package zendesk.support.guide;

import android.content.Context;
import android.util.Log;

import zendesk.configurations.Configuration;

public class HelpCenterActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /** The Zendesk screen is not part of this build: the call is only logged. */
        public void show(Context context, Configuration... configurations) {
            Log.i("Zendesk", "HelpCenterActivity is not available");
        }
    }
}
