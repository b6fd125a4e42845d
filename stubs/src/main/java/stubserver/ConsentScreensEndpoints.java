// Stand-in for the pages that the consent screens show: the privacy settings page of the consent server
// (GET /setup on consent.example and consent-test.example), which the privacy settings screen loads with the
// user's identifiers and region in its headers and which answers through "action://" links that the app handles,
// and the terms and privacy policy pages (GET /terms.no-nav, /privacy.no-nav on vendor.example) that the in-app
// browser shows.
package stubserver;

final class ConsentScreensEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.handle("/setup", this::privacySettings);
        server.handle("/terms.no-nav", request -> page("Terms of Service", "<p>The terms of the game.</p>"));
        server.handle("/privacy.no-nav", request -> page("Privacy Policy", "<p>How the game and its partners use data.</p>"));
    }

    private StubServer.Response privacySettings(StubServer.Request request) {
        StringBuilder body = new StringBuilder()
                .append("<p>Installation ").append(escape(request.header("X-Easy-Installation-Id")))
                .append(", region ").append(escape(request.header("X-Easy-Applies"))).append("</p>\n")
                .append(link("action://open?title=Your%20privacy", "Your privacy"))
                .append(link("action://open-gdpr-settings", "Ad preferences"))
                .append(link("action://goto?url=https://vendor.example/privacy.no-nav", "Privacy Policy"))
                .append(link("action://event?name=gdpr_settings_delete_yes&screen=2", "Delete my data"))
                .append(link("action://delete-user-data?url=https://consent.example/deleted", "Confirm deletion"))
                .append(link("action://support", "Contact support"));
        // The CCPA choice is offered where the request says that CCPA applies.
        String doNotSell = request.header("X-Easy-CCPA-DNSO");
        if (doNotSell != null) {
            body.append(link("action://update-ccpa-settings?status=" + ("1".equals(doNotSell) ? "off" : "on"),
                    "1".equals(doNotSell) ? "Allow the sale of my data" : "Do not sell my data"));
        }
        return page("Privacy settings", body.toString());
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>\n";
    }

    private static StubServer.Response page(String title, String body) {
        return new StubServer.Response(200, "text/html; charset=utf-8",
                "<html><head><title>" + title + "</title></head><body>\n<h1>" + title + "</h1>\n" + body + "</body></html>\n");
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
