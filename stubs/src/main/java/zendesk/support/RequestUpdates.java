// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support), which no registry serves
// here: only the public members the project calls. Nothing reaches a Zendesk server: request
// queries answer empty, and the help center and ticket list screens are not shown: each request
// for one is recorded and printed with the custom fields of its request configuration.
package zendesk.support;

import java.util.Map;

public class RequestUpdates {

    private final Map<String, Integer> requestUpdates;

    public RequestUpdates(Map<String, Integer> requestUpdates) {
        this.requestUpdates = requestUpdates;
    }

    /** Ticket id to the number of its unread updates. */
    public Map<String, Integer> getRequestUpdates() {
        return requestUpdates;
    }

    public int totalUpdates() {
        int total = 0;
        for (Integer count : requestUpdates.values()) {
            total += count;
        }
        return total;
    }
}
