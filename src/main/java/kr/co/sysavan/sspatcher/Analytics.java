package kr.co.sysavan.sspatcher;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the app's log lines to the analytics server. The server's address is the setting
 * serverUrl, which the system property "analytics.url" gives, or else this machine's port 8089.
 */
public class Analytics {
    public static String serverUrl = System.getProperty("analytics.url", "http://localhost:8089/log");

    private static Analytics instance;

    private final TaskExecutor executor = new TaskExecutor("SSAnalytics");

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /** The current time, in milliseconds since the epoch. */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /** Posts one log line to the server off the calling thread. A failed send is logged. */
    public void sendLog(final String log) {
        final String url = serverUrl;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write((log + "\n").getBytes(StandardCharsets.UTF_8));
                    out.close();
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) {
                        LogHelper.error("SSAnalytics", "Server answered " + code, null);
                    }
                } catch (IOException e) {
                    LogHelper.error("SSAnalytics", "sendLog failed", e);
                }
            }
        });
    }
}
