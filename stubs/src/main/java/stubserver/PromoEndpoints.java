// Stand-in for the cross-promo servers: the promo config (POST /api/v2/config answers
// stubs/src/main/resources/stubserver/promo-config.json with an ETag, 304 when the request names it), the campaigns'
// click pixel (GET /promo/click/<id> answers 302 with the campaign's store page in Location), impression pixel
// (GET /promo/impression/<id> answers 204) and pages (GET /promo/page/<id> answers a small HTML page whose buttons make
// the page's calls Android.ctaClick(), Android.getReward() and Android.closeClick()); for the promo slider, banner
// images (GET /promo/banner/<name> answers a PNG of one colour) and tracker links (GET /app.adjust.com/<name> answers
// 302 to the store page of com.lorrafen.<name>.solitaire). Every request is recorded.
package stubserver;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PromoEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.handle("/api/v2/config", this::config);
        server.handle("/promo/click/", request -> campaign(request, "/promo/click/") == null
                ? StubServer.Response.status(404)
                : StubServer.Response.status(302).header("Location",
                        "market://details?id=" + campaign(request, "/promo/click/").optString("app_package_name")));
        server.handle("/promo/impression/", request -> StubServer.Response.status(
                campaign(request, "/promo/impression/") == null ? 404 : 204));
        server.handle("/promo/page/", this::page);
        server.handle("/promo/banner/", this::banner);
        server.handle("/app.adjust.com/", request -> StubServer.Response.status(302).header("Location",
                "market://details?id=com.lorrafen." + request.path.substring("/app.adjust.com/".length()) + ".solitaire"));
    }

    private StubServer.Response config(StubServer.Request request) throws IOException {
        String config = ConfigEndpoints.read("promo-config.json");
        String eTag = "\"" + Integer.toHexString(config.hashCode()) + "\"";
        if (eTag.equals(request.header("If-None-Match"))) {
            return StubServer.Response.status(304).header("ETag", eTag);
        }
        return StubServer.Response.json(config).header("ETag", eTag);
    }

    private StubServer.Response page(StubServer.Request request) throws IOException {
        JSONObject campaign = campaign(request, "/promo/page/");
        if (campaign == null) {
            return StubServer.Response.status(404);
        }
        String html = "<!DOCTYPE html><html><body><h1>" + campaign.optString("app_package_name") + "</h1>"
                + "<button onclick=\"Android.ctaClick()\">Install</button>"
                + "<button onclick=\"Android.getReward()\">Reward</button>"
                + "<button onclick=\"Android.closeClick()\">Close</button></body></html>";
        return new StubServer.Response(200, "text/html; charset=utf-8", html);
    }

    /** A banner image: a PNG of one solid colour, made from the image's name. */
    private StubServer.Response banner(StubServer.Request request) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (request.path.hashCode() & 0x3f3f3f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new StubServer.Response(200, "image/png", png.toByteArray());
    }

    /** The campaign of the config whose promo id ends the request's path, or null. */
    private static JSONObject campaign(StubServer.Request request, String prefix) throws IOException {
        String id = request.path.substring(prefix.length());
        try {
            JSONObject config = new JSONObject(ConfigEndpoints.read("promo-config.json"));
            for (String placement : new String[]{"main", "rewarded"}) {
                JSONArray campaigns = config.getJSONObject(placement).getJSONArray("campaigns");
                for (int i = 0; i < campaigns.length(); i++) {
                    if (campaigns.getJSONObject(i).getString("promo_id").equals(id)) {
                        return campaigns.getJSONObject(i);
                    }
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return null;
    }
}
