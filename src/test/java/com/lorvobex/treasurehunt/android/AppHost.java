package com.lorvobex.treasurehunt.android;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aprilbrother.aprilbrothersdk.BeaconManager;
import com.lorvobex.treasurehunt.android.dao.CupboardSQLiteOpenHelper;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.lorvobex.treasurehunt.android.services.BeaconService;
import com.solrivan.android.common.activities.AbstractActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android does for the app, for the launcher and the tests: Facebook's
 * background tasks held, BeaconService bound as the system would, the process-wide singletons new.
 */
public final class AppHost {

    private AppHost() {
    }

    public static void prepare() {
        com.facebook.Settings.setExecutor(command -> { });
        // A new process starts with no singletons, progress dialog or ranging beacon manager;
        // Robolectric keeps statics between tests.
        clearStatic(GameState.class, "sInstance");
        clearStatic(CupboardSQLiteOpenHelper.class, "instance");
        clearStatic(AbstractActivity.class, "progressDialog");
        clearBeaconRadio();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BeaconService.class),
                Robolectric.setupService(BeaconService.class).onBind(null));
    }

    /** Starts the game server stand-in with these settings; it records entries in dir/entries.json. */
    public static HttpServer startServer(Path dir, String settingsJson) throws IOException {
        return GameServer.start(8765, Files.writeString(dir.resolve("settings.json"), settingsJson), dir.resolve("entries.json"));
    }

    /** Stops every beacon manager's ranging, as in a new process. */
    public static void clearBeaconRadio() {
        try {
            Field rangings = BeaconManager.class.getDeclaredField("sRangings");
            rangings.setAccessible(true);
            ((List<?>) rangings.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run for the given time while background threads post to it. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until the condition holds, for up to five seconds of real time. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            run(50);
        }
        return condition.getAsBoolean();
    }

    /** The texts of the shown text views and buttons under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            if (field.get(null) instanceof AutoCloseable) {
                ((AutoCloseable) field.get(null)).close();
            }
            field.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
