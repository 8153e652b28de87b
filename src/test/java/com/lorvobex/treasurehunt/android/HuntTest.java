/*
 * Drives the hunt screens end to end under Robolectric: a registered player opens a clue's egg,
 * fake beacon scans go in through BeaconManager.reportScan, and the tests read the seek bar, the
 * shown fragment and GameState. GameState is a shared singleton, so setUp registers a player
 * before each test. Some tests null its entry and fetch it again to prove a find was stored and
 * not only held in memory. openClue must run before progress, because it stores the activity that
 * progress and the later assertions read.
 */
package com.lorvobex.treasurehunt.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aprilbrother.aprilbrothersdk.Beacon;
import com.aprilbrother.aprilbrothersdk.BeaconManager;
import com.lorvobex.treasurehunt.android.activities.CluesActivity;
import com.lorvobex.treasurehunt.android.activities.CongratulationsActivity;
import com.lorvobex.treasurehunt.android.fragments.ClueDetailsFragment;
import com.lorvobex.treasurehunt.android.fragments.YouCouldAlsoWinFragment;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.lorvobex.treasurehunt.android.services.BeaconService;
import com.solrivan.android.common.utils.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuntTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private CluesActivity mActivity;

    @Before
    public void setUp() {
        AppHost.prepare();
        // Each test starts from a freshly registered player, so hasCompletedClue and
        // completedClues reflect only what that test records.
        GameState.getInstance().register(mContext, "player@example.com");
    }

    /**
     * Builds one game beacon per argument with minor i + 1, so the first distance is clue 1's
     * beacon, the second clue 2's and so on; the asserted bar values treat a distance of 1.0 as
     * 100 cm. Waiting past the hot-cold animation lets the bar settle before it is read.
     */
    private static void scan(double... clueDistances) {
        List<Beacon> beacons = new ArrayList<>();
        for (int i = 0; i < clueDistances.length; i++) {
            beacons.add(new Beacon(Config.BEACON_UUID, 7, i + 1, clueDistances[i]));
        }
        BeaconManager.reportScan(beacons);
        AppHost.run(Config.HOT_COLD_ANIM_SPEED + 100);
    }

    /**
     * Starts a new CluesActivity on each call and keeps it in mActivity; the egg id comes from the
     * "egg$$" template, so clue 3 clicks egg3. The bar is read right after the hot-cold screen
     * opens, which gives 0 before any scan.
     */
    private int openClue(int clue) {
        mActivity = Robolectric.buildActivity(CluesActivity.class).setup().get();
        mActivity.findViewById(ResourceUtils.getIdResId(mContext, "egg$$", String.valueOf(clue))).performClick();
        AppHost.run(Config.HOT_COLD_ANIM_SPEED + 100);
        return ((SeekBar) mActivity.findViewById(R.id.seek_bar)).getProgress();
    }

    private int progress() {
        return ((SeekBar) mActivity.findViewById(R.id.seek_bar)).getProgress();
    }

    /**
     * Renders the view's drawable into an ARGB_8888 bitmap at its intrinsic size and returns the
     * middle pixel. The drawable needs a positive intrinsic width and height, or createBitmap
     * throws, and real pixel values depend on the calling test's NATIVE graphics mode.
     */
    private static int centrePixel(CluesActivity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * NATIVE graphics mode makes the drawables really rasterise, so centrePixel can be compared
     * with the tint colour. Clue 2 is recorded before the activity is built, so egg 2 must start
     * found and tinted while egg 1 stays plain.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void foundEggsAreTintedAndFilledAndATapOpensItsHotColdScreen() {
        GameState.getInstance().addCompletedClue(mContext, 7, 2);
        CluesActivity activity = Robolectric.buildActivity(CluesActivity.class).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.egg_found2)).getDrawable());
        assertNull(((ImageView) activity.findViewById(R.id.egg_found1)).getDrawable());
        int tint = activity.getResources().getColor(R.color.discovered_egg_tint);
        assertEquals(tint, centrePixel(activity, R.id.egg2));
        assertFalse(tint == centrePixel(activity, R.id.egg1));

        // Egg 3 has not been found, so the tap opens its clue screen, with the ribbon text and
        // clue string taken from clue number 3.
        activity.findViewById(R.id.egg3).performClick();
        AppHost.run(100);
        assertEquals("Clue 3", ((TextView) activity.findViewById(R.id.ribbon)).getText().toString());
        assertEquals(activity.getString(R.string.clue3), ((TextView) activity.findViewById(R.id.clue)).getText().toString());
    }

    /**
     * Only beacons with the game's UUID are kept, matched regardless of case, and they are sorted
     * by distance; a broadcast goes out only when the kept list changes.
     */
    @Test
    public void serviceKeepsTheGamesBeaconsNearestFirstAndBroadcastsChanges() {
        AppHost.clearBeaconRadio();
        BeaconService service = Robolectric.setupService(BeaconService.class);
        List<List<Beacon>> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.<Beacon>getParcelableArrayListExtra("beacons"));
            }
        }, new IntentFilter(BeaconService.ACTION_BEACONS_CHANGED));

        // The kept list starts empty, so an empty scan changes nothing and sends no broadcast.
        BeaconManager.reportScan(new ArrayList<Beacon>());
        AppHost.run(50);
        assertEquals(0, broadcasts.size());

        // The zero-UUID beacon is nearest at 0.5 but must be dropped, while the lowercased UUID is
        // kept. Minor 3 at 1.5 therefore comes before minor 1 at 4.0, and two beacons remain.
        BeaconManager.reportScan(Arrays.asList(new Beacon(Config.BEACON_UUID, 7, 1, 4.0),
                new Beacon("00000000-0000-0000-0000-000000000000", 7, 2, 0.5),
                new Beacon(Config.BEACON_UUID.toLowerCase(), 7, 3, 1.5)));
        AppHost.run(50);
        assertEquals(1, broadcasts.size());
        assertEquals(3, broadcasts.get(0).get(0).getMinor());
        assertEquals(1, broadcasts.get(0).get(1).getMinor());
        assertEquals(2, service.getBeacons().size());

        // The first empty scan clears the two beacons and broadcasts an empty list; the second
        // changes nothing, so the count goes from one to two, not three.
        BeaconManager.reportScan(new ArrayList<Beacon>());
        BeaconManager.reportScan(new ArrayList<Beacon>());
        AppHost.run(50);
        assertEquals(2, broadcasts.size());
        assertTrue(broadcasts.get(1).isEmpty());
    }

    @Test
    public void hotColdBarFollowsTheTrimmedAverageAndDrainsWithoutAReading() {
        // Clue 2 is matched by the second beacon, minor 2. The asserted values fit 500 minus the
        // trimmed average in centimetres, so a single reading of 100 cm gives 400.
        assertEquals(0, openClue(2));
        scan(9.0, 1.0);
        assertEquals(400, progress());
        // Four more readings fill a window of five; the 4.0 reading of 400 cm is an outlier that
        // trimming drops from the average.
        for (double distance : new double[] {1.2, 1.3, 1.4, 4.0}) {
            scan(9.0, distance);
        }
        // [100, 120, 130, 140, 400] without its ends: 130 cm.
        assertEquals(370, progress());
        scan(9.0, 1.5);
        // The oldest reading leaves the window: [120, 130, 140, 150, 400] gives 140 cm.
        assertEquals(360, progress());
        // No reading came within the find threshold, so the clue details fragment is still in
        // place.
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.master_fragment_placeholder) instanceof ClueDetailsFragment);
    }

    @Test
    public void aBeaconWithinTheThresholdRecordsTheClueOnceAndShowsItsPrize() {
        openClue(4);
        // All four beacons are close, but only minor 4 matches the open clue, so exactly one clue
        // is recorded.
        scan(0.1, 0.1, 0.1, 0.2);
        assertTrue(GameState.getInstance().hasCompletedClue(4));
        assertEquals(1, GameState.getInstance().entry.completedClues.size());
        // An extra wait lets the screen switch to the prize fragment, whose images come from clue
        // 4's prize and profile drawables.
        AppHost.run(100);
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.master_fragment_placeholder) instanceof YouCouldAlsoWinFragment);
        assertEquals(R.drawable.prize4, shadowOf(((ImageView) mActivity.findViewById(R.id.prize)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.profile4, shadowOf(((ImageView) mActivity.findViewById(R.id.eggImage)).getDrawable()).getCreatedFromResId());

        // Loaded again at the next start.
        GameState.getInstance().entry = null;
        // fetch reloads the entry after the in-memory one is dropped, so the find must have been
        // stored.
        GameState.getInstance().fetch(mContext);
        assertTrue(GameState.getInstance().hasCompletedClue(4));
    }

    @Test
    public void aFindReportedAsBackLeavesTheMovingBarIsStillRecorded() {
        openClue(2);
        // Pausing the choreographer with a 16 ms frame delay keeps the bar animation from
        // finishing, so back is pressed while progress is still between 0 and the maximum.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        try {
            BeaconManager.reportScan(Arrays.asList(new Beacon(Config.BEACON_UUID, 7, 2, 0.1)));
            AppHost.run(Config.HOT_COLD_ANIM_SPEED / 2);
            assertTrue(progress() > 0 && progress() < Config.BEACON_MAX_DISTANCE - 10);
            mActivity.onBackPressed();
            AppHost.run(100);
        } finally {
            // setPaused changes shared shadow state, so it is undone in finally to keep later
            // tests animating even when an assertion fails.
            ShadowChoreographer.setPaused(false);
        }
        GameState.getInstance().entry = null;
        GameState.getInstance().fetch(mContext);
        assertTrue(GameState.getInstance().hasCompletedClue(2));
    }

    @Test
    public void prizeButtonLeadsToTheNextEggOrOnceAllAreFoundToCongratulations() {
        // Clues remain after clue 1 is found, so the button reads "Find next egg" and returns to
        // the egg grid with egg 1 shown as found.
        openClue(1);
        scan(0.1);
        AppHost.run(100);
        Button next = (Button) mActivity.findViewById(R.id.btn_next_egg);
        assertEquals("Find next egg", next.getText().toString());
        next.performClick();
        AppHost.run(100);
        assertNotNull(((ImageView) mActivity.findViewById(R.id.egg_found1)).getDrawable());

        // Clues 2 to 4 are recorded directly, so finding clue 5 through its beacon, minor 5 at
        // 0.1, completes the set and the button changes to "Continue".
        for (int clue = 2; clue <= 4; clue++) {
            GameState.getInstance().addCompletedClue(mContext, 7, clue);
        }
        mActivity.findViewById(R.id.egg5).performClick();
        AppHost.run(Config.HOT_COLD_ANIM_SPEED + 100);
        scan(9.0, 9.0, 9.0, 9.0, 0.1);
        AppHost.run(100);
        next = (Button) mActivity.findViewById(R.id.btn_next_egg);
        assertEquals("Continue", next.getText().toString());
        next.performClick();
        // Continue starts CongratulationsActivity instead of going back to the grid.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(CongratulationsActivity.class.getName(), intent.getComponent().getClassName());
    }
}
