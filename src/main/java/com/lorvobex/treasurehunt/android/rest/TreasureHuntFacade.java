/*
 * Makes the app's two HTTP calls: GET of settings and POST of an entry. Each public method queues
 * a Runnable on one shared single-thread executor, so requests run in the order they were queued
 * and never overlap. Each Runnable opens a connection with open, checks the status and reports
 * through postSuccess or postError, which post to the main looper. A status outside 200–299 gives
 * networkError false, an IOException gives true, and an unparseable settings body gives false.
 */
package com.lorvobex.treasurehunt.android.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorvobex.treasurehunt.android.Config;
import com.lorvobex.treasurehunt.android.model.Player;
import com.lorvobex.treasurehunt.android.model.Settings;
import com.solrivan.android.common.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Calls to the game server at Config.SERVER_URL. Requests run one at a time on a background
 * thread; callbacks are posted to the main thread.
 */
public class TreasureHuntFacade {

    /**
     * Used for both the connect and the read timeout, so a stalled call fails with an IOException
     * after about ten seconds in either phase and is reported as a network error.
     */
    private static final int TIMEOUT_MS = 10000;

    private static final Gson GSON = new Gson();

    // A daemon thread, so a pending request never keeps the process alive on its own.
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "TreasureHuntFacade");
            thread.setDaemon(true);
            return thread;
        }
    });

    private TreasureHuntFacade() {
    }

    /**
     * GET settings: the server's JSON read into Settings.
     */
    public static void getSettings(Context context, final TreasureHuntCallback<Settings> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // No method is set, so the connection uses its default, GET.
                    HttpURLConnection connection = open("settings");
                    try {
                        int code = connection.getResponseCode();
                        // Integer division keeps only the status class: 204 / 100 is 2, a success;
                        // 404 / 100 is 4, reported as "HTTP 404" with networkError false.
                        if (code / 100 != 2) {
                            postError(callback, "HTTP " + code, false);
                            return;
                        }
                        Settings settings = GSON.fromJson(read(connection.getInputStream()), Settings.class);
                        postSuccess(callback, settings);
                    } finally {
                        // In a finally block, so the connection is released on the early return
                        // and on exceptions as well.
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    postError(callback, e.getMessage(), true);
                } catch (JsonParseException e) {
                    // JsonParseException is unchecked; catching it means a malformed body still
                    // reaches onError instead of escaping the Runnable and leaving the caller with
                    // no callback.
                    postError(callback, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * POST entries: the player as JSON. Any 2xx answer is a success.
     */
    public static void submitEntry(Context context, final Player player, final TreasureHuntCallback<Void> callback) {
        // Serialised now, on the calling thread, so later changes to the entry are not sent.
        final byte[] body = GSON.toJson(player).getBytes(StandardCharsets.UTF_8);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open("entries");
                    try {
                        connection.setRequestMethod("POST");
                        // Needed before getOutputStream so the connection can carry a request
                        // body.
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        try {
                            out.write(body);
                        } finally {
                            // The body is fully written and closed before the status is read
                            // below.
                            out.close();
                        }
                        int code = connection.getResponseCode();
                        if (code / 100 != 2) {
                            postError(callback, "HTTP " + code, false);
                            return;
                        }
                        // A Void callback has no value to pass, so null is sent.
                        postSuccess(callback, null);
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // Only IOException is caught here, because the response body is never parsed.
                    postError(callback, e.getMessage(), true);
                }
            }
        });
    }

    private static HttpURLConnection open(String path) throws IOException {
        // SERVER_URL ends in "/", so a path such as "settings" is joined to it without adding
        // another separator.
        HttpURLConnection connection = (HttpURLConnection) new URL(Config.SERVER_URL + path).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        try {
            // The body is read completely and turned into a string using the UTF-8 charset name;
            // the stream is closed in the finally block even if reading fails.
            return IOUtils.readFully(in).toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static <T> void postSuccess(final TreasureHuntCallback<T> callback, final T obj) {
        // The handler is bound to the main looper, so the callback runs on the UI thread no matter
        // which thread posts it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(obj);
            }
        });
    }

    private static void postError(final TreasureHuntCallback<?> callback, final String errorMessage, final boolean networkError) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorMessage, networkError);
            }
        });
    }
}
