// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support), which no registry serves
// here: only the public members the project calls. Nothing reaches a Zendesk server: request
// queries answer empty, and the help center and ticket list screens are not shown: each request
// for one is recorded and printed with the custom fields of its request configuration.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();

    public void init(Zendesk zendesk) {
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
