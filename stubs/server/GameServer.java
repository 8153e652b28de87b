// Stand-in for the game's server, for running the app without it: a small program on the JDK's
// HTTP server. GET /settings answers the settings file given; POST /entries prints the entry's
// JSON, appends it as one line to the entries file and answers 201.
//
// Run: java stubs/server/GameServer.java <settings.json> [entries-file] [port]
// (defaults: target/entries.json, port 8765). Tests start and stop it with start(...).
//
// It is in the app's package so that the app's tests, compiled together with it, use it as is.
package com.lorvobex.treasurehunt.android;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class GameServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_ENTRIES_FILE = "target/entries.json";

    /**
     * Starts the server on every address of this machine at the given port. The settings file is
     * read again on each request, so a run can change it while the server is up.
     */
    public static HttpServer start(int port, final Path settings, final Path entries) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                String method = exchange.getRequestMethod();
                String path = exchange.getRequestURI().getPath();
                if ("GET".equals(method) && "/settings".equals(path)) {
                    byte[] body = Files.readAllBytes(settings);
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                } else if ("POST".equals(method) && "/entries".equals(path)) {
                    byte[] body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = in.readAllBytes();
                    }
                    String entry = new String(body, StandardCharsets.UTF_8);
                    System.out.println("Entry: " + entry);
                    appendLine(entries, entry);
                    exchange.sendResponseHeaders(201, -1);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static synchronized void appendLine(Path file, String line) throws IOException {
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        Files.writeString(file, line + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("Usage: java stubs/server/GameServer.java <settings.json> [entries-file] [port]");
            System.exit(2);
        }
        Path settings = Paths.get(args[0]);
        Path entries = Paths.get(args.length > 1 ? args[1] : DEFAULT_ENTRIES_FILE);
        int port = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_PORT;
        start(port, settings, entries);
        System.out.println("Game server listening on http://localhost:" + port + "/ (settings "
                + settings.toAbsolutePath() + ", entries " + entries.toAbsolutePath() + ")");
    }
}
