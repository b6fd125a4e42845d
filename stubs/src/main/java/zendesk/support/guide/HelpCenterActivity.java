// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support), which no registry serves
// here: only the public members the project calls. Nothing reaches a Zendesk server: request
// queries answer empty, and the help center and ticket list screens are not shown: each request
// for one is recorded and printed with the custom fields of its request configuration.
package zendesk.support.guide;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zendesk.configurations.Configuration;

public class HelpCenterActivity {

    /** The configurations of each request for this screen, oldest first. */
    public static final List<List<Configuration>> requested = new CopyOnWriteArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /** The Zendesk screen is not part of this build: the request for it is recorded and printed. */
        public void show(Context context, Configuration... configurations) {
            requested.add(Arrays.asList(configurations));
            System.out.println("[zendesk] help center asked for, " + Arrays.toString(configurations));
        }
    }
}
