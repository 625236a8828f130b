/*
 * Sends a form-encoded POST and returns the reply body as text. Each map entry becomes a
 * URL-encoded key=value pair, and the pairs are joined by '&'. The result is written as the UTF-8
 * request body, and the whole reply is read into memory and decoded as UTF-8. The connection is
 * dropped whether the call returns or throws.
 */
package no.galnelia.diary;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CustomHttpClient {

    public String executeHttpPost(String url, HashMap<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        // A HashMap has no fixed order, so the pairs may be sent in any order. A null key or value
        // makes URLEncoder.encode throw a NullPointerException.
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The '&' goes before every pair except the first, so {a=1, b=2} gives "a=1&b=2" or
            // "b=2&a=1". An empty map sends an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // A 4xx or 5xx status makes getInputStream throw an IOException, so those replies
            // reach the caller as exceptions rather than text.
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(response);
            }
            return response.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
