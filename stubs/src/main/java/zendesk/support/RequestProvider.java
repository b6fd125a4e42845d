// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support), which no registry serves
// here: only the public members the project calls. Nothing reaches a Zendesk server: request
// queries answer empty, and the help center and ticket list screens are not shown: each request
// for one is recorded and printed with the custom fields of its request configuration.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.Collections;
import java.util.List;

public class RequestProvider {

    /** The user has no tickets here: the callback gets an empty list. */
    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        if (callback != null) {
            callback.onSuccess(Collections.<Request>emptyList());
        }
    }

    /** No ticket has updates: the callback gets an empty update set. */
    public void getUpdatesForDevice(ZendeskCallback<RequestUpdates> callback) {
        if (callback != null) {
            callback.onSuccess(new RequestUpdates(Collections.<String, Integer>emptyMap()));
        }
    }
}
