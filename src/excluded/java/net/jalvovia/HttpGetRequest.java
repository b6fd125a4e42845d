/*
 * Sends one HTTPS GET to url with params added as a query string and headers as request
 * properties, then reads the whole response body as UTF-8 text. The status code and body are
 * returned together in an f_2. On a failure while connecting or reading, the stream and connection
 * are released and the exception is thrown on, so no result is returned.
 */
package net.jalvovia;

import android.util.Log;

import androidx.activity.result.c_2;

import com.applovin.exoplayer2.e.j.e_2;

import f2.f_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * Starts empty and the constructor never fills it, so execute sends only what callers put in
     * the map afterwards.
     */
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    // Appends the URL-encoded query parameters to the given URL.
    public static String buildUrl(String url, Map params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return url;
        }
        Map.Entry first = (Map.Entry) iterator.next();
        builder.append((String) first.getKey());
        builder.append("=");
        builder.append(first.getValue() != null ? URLEncoder.encode((String) first.getValue(), "UTF-8") : "");
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append("&");
            builder.append((String) entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        String query = builder.toString();
        if (query.isEmpty()) {
            return url;
        }
        // When url already has a '?', an '&' is put before the query only if url does not already
        // end with one; otherwise '?' goes between url and query.
        if (url.contains("?")) {
            return c_2.c(url, !url.endsWith("&") ? c_2.c("&", query) : query);
        }
        return e_2.h(url, "?", query);
    }

    public final f_2 execute() throws IOException {
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        read: {
            try {
                String requestUrl = buildUrl(url, params);
                String message = "GET Request URL: " + requestUrl;
                // The full URL is logged only when verbose logging (level 2) is enabled for the
                // FirebaseCrashlytics tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
                connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
                // Read and connect timeouts are both 10000 ms, so a stalled server fails the call
                // after ten seconds at either stage.
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(10000);
                connection.setRequestMethod("GET");
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
                connection.connect();
                // The code is read before the stream; for statuses of 400 and above
                // HttpURLConnection throws from getInputStream, which lands in the catch instead
                // of returning a body.
                responseCode = connection.getResponseCode();
                stream = connection.getInputStream();
                if (stream != null) {
                    Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                    char[] buffer = new char[8192];
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        int count = reader.read(buffer);
                        if (count != -1) {
                            builder.append(buffer, 0, count);
                            continue;
                        }
                        body = builder.toString();
                        // Leaving the labeled block skips the catch cleanup; a null stream also
                        // falls out of the block, with body still null.
                        break read;
                    }
                }
            } catch (Throwable e) {
                if (stream != null) {
                    stream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
                throw e;
            }
        }
        // The success path repeats the catch cleanup; connection is non-null here because
        // openConnection returned before the block ended normally.
        if (stream != null) {
            stream.close();
        }
        connection.disconnect();
        return new f_2(responseCode, body);
    }
}
