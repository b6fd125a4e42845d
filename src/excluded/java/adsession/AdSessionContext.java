/*
 * Bundles what a session needs about its host: partner, WebView, content URL, owner and
 * verification scripts. The scripts are kept both as an ordered list and in a map keyed by a fresh
 * random UUID string per script.
 */
package adsession;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class AdSessionContext {
    public final String contentUrl;
    public final String customData;
    @Nullable
    public final String customReferenceData;
    public final SessionOwner owner;
    public final Partner partner;
    public final HashMap scriptsById = new HashMap();
    public final ArrayList verificationScripts = new ArrayList();
    public final WebView webView;

    public AdSessionContext(Partner partner, WebView webView, String contentUrl, List<VerificationScript> list, SessionOwner owner) {
        this.partner = partner;
        this.webView = webView;
        this.contentUrl = contentUrl;
        this.owner = owner;
        // A null list leaves both collections empty. A script passed twice gets two entries in
        // each, under different UUID keys.
        if (list != null) {
            this.verificationScripts.addAll(list);
            for (VerificationScript verificationScript : list) {
                this.scriptsById.put(UUID.randomUUID().toString(), verificationScript);
            }
        }
        this.customReferenceData = "";
        this.customData = "";
    }
}
