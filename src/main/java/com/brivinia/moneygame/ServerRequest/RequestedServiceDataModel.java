/*
 * Collects form values and checks connectivity, then posts the values on a new background thread
 * and routes the reply body or the error back through the main looper to the delegate. The caller
 * must set the BaseRequestData before execute, because both the URL and every delegate call read
 * it. The web service type is appended after the webservice name and is empty by default. Each
 * execute starts its own thread, and that thread reads the value map when it runs.
 */
package com.brivinia.moneygame.ServerRequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.brivinia.moneygame.Utility.Comman;

/**
 * Sends one request to baseUrl + webservice + webServiceType off the main thread and hands the
 * outcome to the delegate on the main thread.
 */
public class RequestedServiceDataModel {
    private final String baseUrl;
    private final Context context;
    private final ResponseDelegate delegate;
    /**
     * Keeps insertion order, so the form fields go out in the order they were put. A repeated key
     * replaces its earlier value but keeps its first position.
     */
    private final Map<String, String> qurry = new LinkedHashMap<>();
    /**
     * With the default empty suffix, the URL is just the base URL followed by the webservice name.
     */
    private String webServiceType = "";
    private BaseRequestData baseRequestData;

    public RequestedServiceDataModel(String baseUrl, Context context, ResponseDelegate delegate) {
        this.baseUrl = baseUrl;
        this.context = context;
        this.delegate = delegate;
    }

    public void setWebServiceType(String webServiceType) {
        this.webServiceType = webServiceType;
    }

    public void putQurry(String key, String value) {
        qurry.put(key, value);
    }

    /**
     * Sent as the value "user".
     */
    public void setUser(String user) {
        qurry.put("user", user);
    }

    public void setBaseRequestData(BaseRequestData baseRequestData) {
        this.baseRequestData = baseRequestData;
    }

    public void execute() {
        // With no connected network, the delegate is told at once on the calling thread and no
        // thread is started.
        if (!Comman.getConnectivityStatus(context)) {
            delegate.onNoNetwork("No network", baseRequestData);
            return;
        }
        // Created here so that the worker can post results back to the main thread, whatever
        // thread called execute.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = send();
                mainHandler.post(() -> delegate.onSuccess(body, baseRequestData));
            } catch (IOException e) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null to the delegate.
                mainHandler.post(() -> delegate.onFailure(String.valueOf(e.getMessage()), baseRequestData));
            }
        }).start();
    }

    /**
     * Posts the values form-encoded (service type 1, the only one the app sends) and returns the
     * reply body.
     */
    private String send() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : qurry.entrySet()) {
            // The separator goes before every pair except the first. Keys and values are
            // URL-encoded as UTF-8, so a value of "a b" is sent as "a+b".
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        // The three parts are joined exactly as they are, with no slash added between them.
        URL url = new URL(baseUrl + baseRequestData.getWebservice() + webServiceType);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Turning on output and then writing to the stream makes HttpURLConnection send a
            // POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A status of 400 or above becomes an IOException, so the delegate gets onFailure with
            // a message such as "HTTP 404". The body of such a reply is never read.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the reply in 4 KB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            // Runs on every path, including the throw for an HTTP error status.
            connection.disconnect();
        }
    }
}
