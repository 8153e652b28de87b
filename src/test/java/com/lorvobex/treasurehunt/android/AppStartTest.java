/*
 * Launches the splash screen with the launcher intent and checks the first state: the start
 * fragment and the splash fragment on top of it are both visible, and the store table is seeded
 * from the bundled locations asset. The seeding result is polled with AppHost.waitFor, which keeps
 * the main looper running between checks.
 */
package com.lorvobex.treasurehunt.android;

import android.content.Intent;

import com.lorvobex.treasurehunt.android.activities.SplashActivity;
import com.lorvobex.treasurehunt.android.dao.CupboardSQLiteOpenHelper;
import com.lorvobex.treasurehunt.android.fragments.SplashFragment;
import com.lorvobex.treasurehunt.android.fragments.StartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Resets singletons and binds BeaconService, so the launch below behaves like the first
        // start of a new process.
        AppHost.prepare();
    }

    @Test
    public void launcherShowsSplashOverStartScreenAndSeedsStores() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(StartFragment.FRAGMENT_TAG).isVisible());
        SplashFragment splash = (SplashFragment) activity.getSupportFragmentManager().findFragmentByTag(SplashFragment.FRAGMENT_TAG);
        assertTrue(splash.isVisible());

        String json = new String(activity.getAssets().open("locations.json").readAllBytes(), "UTF-8");
        // Counts entries by their "name" keys: splitting on them yields one piece more than there
        // are matches, so a file with two entries gives three pieces and a count of 2.
        int count = json.split("\"name\"").length - 1;
        CupboardSQLiteOpenHelper stores = CupboardSQLiteOpenHelper.getInstance(activity);
        assertTrue(AppHost.waitFor(() -> stores.getLocations().size() == count));
    }
}
