/*
 * Tests the first screens of the app: the splash and how it reacts to the game server's settings,
 * the start button's routes, email registration, the requests for Bluetooth and location, and the
 * tutorial pager. Tests that need the server call startServer, which keeps it in mServer so
 * tearDown can stop it; the other tests run with nothing listening, and the app keeps its default
 * settings. setServices sets the device services through Robolectric shadows, and each wait is
 * sized from the app's Config delays plus a margin for animations.
 */
package com.lorvobex.treasurehunt.android;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvobex.treasurehunt.android.activities.CluesActivity;
import com.lorvobex.treasurehunt.android.activities.CongratulationsActivity;
import com.lorvobex.treasurehunt.android.activities.EmailActivity;
import com.lorvobex.treasurehunt.android.activities.EnableServicesActivity;
import com.lorvobex.treasurehunt.android.activities.SplashActivity;
import com.lorvobex.treasurehunt.android.activities.StoreLocatorActivity;
import com.lorvobex.treasurehunt.android.activities.TermsAndConditionsActivity;
import com.lorvobex.treasurehunt.android.activities.ThankYouActivity;
import com.lorvobex.treasurehunt.android.activities.ThankYouLaunchActivity;
import com.lorvobex.treasurehunt.android.activities.TutorialActivity;
import com.lorvobex.treasurehunt.android.dao.CupboardSQLiteOpenHelper;
import com.lorvobex.treasurehunt.android.fragments.SplashFragment;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.lorvobex.treasurehunt.android.utils.SettingsUtils;
import com.sun.net.httpserver.HttpServer;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    /**
     * Application context, used where no activity exists yet.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private HttpServer mServer;
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    @After
    public void tearDown() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    private void startServer(String settingsJson) throws Exception {
        mServer = AppHost.startServer(mFolder.getRoot().toPath(), settingsJson);
    }

    /**
     * showDoors is passed as the SHOW_DOORS_EXTRA extra. The tests that pass false click the start
     * button straight after setup, without waiting for a splash.
     */
    private ActivityController<SplashActivity> launchSplash(boolean showDoors) {
        Intent intent = new Intent(mContext, SplashActivity.class).putExtra(SplashActivity.SHOW_DOORS_EXTRA, showDoors);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /**
     * Switches both location providers together with the overall location switch, so a check of
     * any one of them sees the same state.
     */
    private static void setServices(boolean bluetooth, boolean location) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(location);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, location);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, location);
    }

    /**
     * Consumes one recorded start, like the helper in the end-game tests. Implicit intents, such
     * as the Bluetooth enable request or the location settings screen, have no component, so their
     * action is returned instead.
     */
    private static String nextActivity(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : (next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
    }

    @Test
    public void endedCampaignFromServerReplacesTaskWithThankYou() throws Exception {
        // Tells the app that the campaign has ended.
        startServer("{\"campaignEnded\":true,\"showInstantWin\":false}");
        SplashActivity activity = launchSplash(true).get();
        // Waits for the server reply to reach the application settings before timing the splash's
        // short delay.
        assertTrue(AppHost.waitFor(() -> EggHuntApplication.getInstance().settings.campaignEnded));
        AppHost.run(Config.ACTIVITY_DELAY_SHORT);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());
        // The task is cleared, so the ended campaign leaves only the thank-you screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void withoutServerDefaultsStayAndDoorsOpenOntoStartScreen() {
        SplashActivity activity = launchSplash(true).get();
        // Two short delays for the splash steps, plus five seconds of margin for the door
        // animation.
        AppHost.run(Config.ACTIVITY_DELAY_SHORT * 2 + 5000);
        assertFalse(EggHuntApplication.getInstance().settings.campaignEnded);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SplashFragment.FRAGMENT_TAG));
        assertEquals("Start", ((Button) activity.findViewById(R.id.btn_start)).getText().toString());
        // With the defaults the splash removes itself and stays on the start screen instead of
        // starting another activity.
        assertNull(nextActivity(activity));

        // A second start finds the store table filled and leaves it as it is.
        CupboardSQLiteOpenHelper stores = CupboardSQLiteOpenHelper.getInstance(activity);
        // Store seeding from the first launch finishes in the background, so it is polled before
        // the count is taken.
        assertTrue(AppHost.waitFor(() -> !stores.getLocations().isEmpty()));
        int count = stores.getLocations().size();
        launchSplash(true);
        AppHost.run(1000);
        // A second launch with a filled table must not add the locations again.
        assertEquals(count, stores.getLocations().size());
    }

    @Test
    public void instantWinShowsOnceAndATapLetsTheSplashGoOn() throws Exception {
        // The server asks for the instant-win screen.
        startServer("{\"campaignEnded\":false,\"showInstantWin\":true}");
        SplashActivity activity = launchSplash(true).get();
        assertTrue(AppHost.waitFor(() -> EggHuntApplication.getInstance().settings.showInstantWin));
        AppHost.run(Config.ACTIVITY_DELAY_SHORT * 2);
        View instantWin = activity.findViewById(R.id.instant_win);
        assertEquals(View.VISIBLE, instantWin.getVisibility());
        // The seen flag is stored as soon as the instant-win view is shown, not when it is tapped.
        assertTrue(SettingsUtils.getBooleanPreference(activity, SettingsUtils.INSTANT_WIN_SEEN, false));

        instantWin.performClick();
        // A tap hides the view at once; the splash then needs only its very short delay, plus
        // margin, to remove itself.
        assertEquals(View.GONE, instantWin.getVisibility());
        AppHost.run(Config.ACTIVITY_DELAY_VERY_SHORT + 5000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SplashFragment.FRAGMENT_TAG));

        // The next start skips it: the splash goes straight on.
        SplashActivity again = launchSplash(true).get();
        // Shared preferences persist within the test, so the stored seen flag makes this launch
        // skip the instant-win view and open like an ordinary start.
        AppHost.run(Config.ACTIVITY_DELAY_SHORT * 2 + 5000);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(SplashFragment.FRAGMENT_TAG));
    }

    @Test
    public void pausingOrRecreatingHoldsThePendingStepUntilResumed() {
        ActivityController<SplashActivity> controller = launchSplash(true);
        // Paused right after setup, so every delayed step of the splash falls within the pause.
        controller.pause();
        AppHost.run(Config.ACTIVITY_DELAY_SHORT * 2 + 5000);
        // The splash must still be there after more than its full run time while paused.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag(SplashFragment.FRAGMENT_TAG) != null);
        controller.resume();
        // After resume the held step runs and the splash opens as usual.
        AppHost.run(Config.ACTIVITY_DELAY_SHORT * 2 + 5000);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(SplashFragment.FRAGMENT_TAG));

        // Recreated while the splash shows, as on rotation: the restored splash still opens.
        SplashActivity recreated = launchSplash(true).recreate().get();
        AppHost.run(Config.ACTIVITY_DELAY_SHORT * 2 + 5000);
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag(SplashFragment.FRAGMENT_TAG));
    }

    @Test
    public void startButtonLabelAndRoutesFollowTheGameState() {
        // Both services are on, so the first routes are decided by registration alone.
        setServices(true, true);
        SplashActivity activity = launchSplash(false).get();
        Button start = (Button) activity.findViewById(R.id.btn_start);
        assertEquals("Start", start.getText().toString());
        start.performClick();
        // An unregistered player is sent to enter an email first.
        assertEquals(EmailActivity.class.getName(), nextActivity(activity));

        GameState.getInstance().register(activity, "player@example.com");
        start.performClick();
        assertEquals(TutorialActivity.class.getName(), nextActivity(activity));
        // Each service is switched off in turn; either one missing sends a registered player to
        // EnableServicesActivity.
        setServices(false, true);
        start.performClick();
        assertEquals(EnableServicesActivity.class.getName(), nextActivity(activity));
        setServices(true, false);
        // Bluetooth is on again here, so only location is missing.
        start.performClick();
        assertEquals(EnableServicesActivity.class.getName(), nextActivity(activity));

        // Services are both on again from the call above, so all five clues completed now lead to
        // the congratulations screen.
        for (int clue = 1; clue <= 5; clue++) {
            GameState.getInstance().addCompletedClue(activity, 1, clue);
        }
        start.performClick();
        assertEquals(CongratulationsActivity.class.getName(), nextActivity(activity));
        // A pending video takes precedence and routes to the countdown screen.
        GameState.getInstance().setNeedToSeeVideo(activity, true);
        start.performClick();
        assertEquals(ThankYouLaunchActivity.class.getName(), nextActivity(activity));

        // A new launch reads the registered state and relabels the button.
        SplashActivity shown = launchSplash(false).get();
        assertEquals("Continue", ((Button) shown.findViewById(R.id.btn_start)).getText().toString());
        shown.findViewById(R.id.btn_store_locator).performClick();
        assertEquals(StoreLocatorActivity.class.getName(), nextActivity(shown));
        shown.findViewById(R.id.btn_terms_and_conditions).performClick();
        assertEquals(TermsAndConditionsActivity.class.getName(), nextActivity(shown));
    }

    @Test
    public void wellFormedEmailRegistersAndIsLoadedAtTheNextStart() {
        // Both services are on, so a valid email leads straight to the tutorial.
        setServices(true, true);
        EmailActivity activity = Robolectric.buildActivity(EmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText("player@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(TutorialActivity.class.getName(), nextActivity(activity));

        // Clears the GameState singleton but not shared preferences, so the next launch must
        // reload the saved entry to know the email.
        AppHost.prepare();
        launchSplash(true);
        assertEquals("player@example.com", GameState.getInstance().entry.email);
    }

    @Test
    public void emptyOrMalformedEmailIsRefused() {
        EmailActivity activity = Robolectric.buildActivity(EmailActivity.class).setup().get();
        // An empty address, one with nothing after the at sign, and one with no at sign at all.
        for (String email : new String[] {"", "player@", "player.example.com"}) {
            ((EditText) activity.findViewById(R.id.email)).setText(email);
            activity.findViewById(R.id.btn_submit).performClick();
            assertEquals(activity.getString(R.string.email_invalid), ShadowToast.getTextOfLatestToast());
            // Each refusal starts nothing, so the queue stays empty for the next round.
            assertNull(nextActivity(activity));
        }
        assertFalse(GameState.getInstance().isRegistered());
        // A refused email registers nothing and saves nothing to preferences.
        assertNull(SettingsUtils.getStringPreference(activity, SettingsUtils.SAVED_JSON, null));
    }

    @Test
    public void enableServicesAsksForEachAndGoesOnOnceBothAreOn() {
        // With both services off, Bluetooth is asked for first.
        setServices(false, false);
        ActivityController<EnableServicesActivity> controller = Robolectric.buildActivity(EnableServicesActivity.class).setup();
        EnableServicesActivity activity = controller.get();
        activity.findViewById(R.id.btn_enable_services).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextActivity(activity));

        // Once Bluetooth is on, the same button asks for location instead.
        setServices(true, false);
        activity.findViewById(R.id.btn_enable_services).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextActivity(activity));

        controller.pause();
        setServices(true, true);
        // The services are checked again on resume, so turning them on in the settings screens
        // moves on without another click.
        controller.resume();
        assertEquals(TutorialActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void tutorialArrowsMoveThePagerAndStartOpensTheClues() throws Exception {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // Lets the pager and indicator finish their first layout before the arrows are checked.
        AppHost.run(500);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        View left = activity.findViewById(R.id.btn_left_arrow);
        View right = activity.findViewById(R.id.btn_right_arrow);
        // Four pages, with the left arrow hidden on the first one.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, left.getVisibility());

        right.performClick();
        // The right arrow moves one page, and the left arrow appears once there is a page to go
        // back to.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        // Lets the page scroll settle before the next change.
        AppHost.run(500);
        // A swipe to the last page: the indicator follows it and hands the change on.
        pager.setCurrentItem(3, false);
        // The indicator keeps its page in a private field, read here by reflection to prove that
        // it followed the pager.
        Field indicatorPage = CirclePageIndicator.class.getDeclaredField("mCurrentPage");
        indicatorPage.setAccessible(true);
        assertEquals(3, indicatorPage.getInt(activity.findViewById(R.id.pager_indicator)));
        // The right arrow hides on the last page, and the pager's change reaches the activity
        // through the indicator.
        assertEquals(View.GONE, right.getVisibility());
        left.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, right.getVisibility());
        AppHost.run(500);
        // From page 2 this returns to the last page, where the start button sits.
        right.performClick();
        AppHost.run(1000);
        // Searches the pager's page views, since the start button belongs to the last page's
        // layout.
        pager.findViewById(R.id.btn_start).performClick();
        assertEquals(CluesActivity.class.getName(), nextActivity(activity));
    }
}
