/*
 * Stand-in for the app's analytics server, which cannot be had: a small HTTP server on this
 * machine that receives the log lines that kr.co.sysavan.sspatcher.Analytics posts and prints
 * each one. Run it with: java stubs/AnalyticsServer.java [port]   (port 8089 by default)
 */
package kr.co.sysavan.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AnalyticsServer implements HttpHandler {
    /** Every log line received, in order of arrival. */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private final HttpServer server;

    /** Listens on this machine's loopback at port (0 picks a free one) for POSTs to /log. */
    public AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/log", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            InputStream in = exchange.getRequestBody();
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String line : body.split("\n")) {
                if (!line.isEmpty()) {
                    System.out.println("analytics: " + line);
                    received.add(line);
                }
            }
            status = 200;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer server = new AnalyticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Analytics stub listening on http://localhost:" + server.getPort() + "/log");
    }
}
