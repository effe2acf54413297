/* Stand-in for the MAF framework (stubs/maf): one REST request over a named connection, made with java.net. */
package oracle.maf.api.dc.ws.rest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfmf.framework.Container;
import oracle.adfmf.framework.exception.AdfException;

public class RestServiceAdapter {
    private final Map<String, String> properties = new LinkedHashMap<>();
    private String connectionName;
    private String requestMethod = "GET";
    private String requestURI = "";

    public void clearRequestProperties() {
        properties.clear();
    }

    public void addRequestProperty(String name, String value) {
        properties.put(name, value);
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * This stub ignores the limit and sends each request once, whereas MAF's adapter retries a
     * failed request up to this many times.
     */
    public void setRetryLimit(int retryLimit) {
    }

    public void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }

    /**
     * Sends the request to the connection's URL plus the request URI, with the signed-in user's
     * Basic credentials, and returns the reply's body. A status other than 2xx throws.
     */
    public String send(String body) throws Exception {
        String url = Container.connectionProperty(connectionName, "url");
        if (url == null || url.isEmpty())
            throw new AdfException("connection " + connectionName + " has no URL");
        HttpURLConnection c = (HttpURLConnection) new URL(url + requestURI).openConnection();
        c.setRequestMethod(requestMethod);
        properties.forEach(c::setRequestProperty);
        if (Container.user != null) {
            String credentials = Container.user + ":" + Container.password;
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        if (!requestMethod.equals("GET")) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        if (status / 100 != 2)
            throw new AdfException("HTTP " + status + " from " + url + requestURI);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
