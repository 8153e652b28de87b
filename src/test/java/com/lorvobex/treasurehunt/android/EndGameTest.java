package com.lorvobex.treasurehunt.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorvobex.treasurehunt.android.activities.CongratulationsActivity;
import com.lorvobex.treasurehunt.android.activities.GoodLuckActivity;
import com.lorvobex.treasurehunt.android.activities.SplashActivity;
import com.lorvobex.treasurehunt.android.activities.StoreLocatorActivity;
import com.lorvobex.treasurehunt.android.activities.TermsAndConditionsActivity;
import com.lorvobex.treasurehunt.android.activities.ThankYouActivity;
import com.lorvobex.treasurehunt.android.activities.ThankYouLaunchActivity;
import com.lorvobex.treasurehunt.android.activities.VideoActivity;
import com.lorvobex.treasurehunt.android.fragments.CompleteEntryFragment;
import com.lorvobex.treasurehunt.android.fragments.EnterDrawFragment;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EndGameTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Application context for the GameState calls in setUp, which run before any activity exists.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.prepare();
        GameState.getInstance().register(mContext, "player@example.com");
        // Clues 1 to 5 under the same first argument make up the finished state; the entry sent to
        // the server is later checked for "minor":5.
        for (int clue = 1; clue <= 5; clue++) {
            GameState.getInstance().addCompletedClue(mContext, 7, clue);
        }
    }

    /**
     * getNextStartedActivity removes the intent that it returns, so each call consumes one start,
     * and a second call with nothing new returns null. getComponent is read without a check, so
     * only explicit intents fit here.
     */
    private static String nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Walks the draw form up to the final submit and checks both validation messages along the
     * way. The returned activity shows CompleteEntryFragment with a story typed in, so the
     * caller's next click on btn_submit sends the entry.
     */
    private CongratulationsActivity fillDrawForm() {
        CongratulationsActivity activity = Robolectric.buildActivity(CongratulationsActivity.class).setup().get();
        activity.findViewById(R.id.btn_enter_draw).performClick();
        // Lets the fragment change triggered by the click run on the main looper before the form
        // fields are looked up.
        AppHost.run(100);
        type(activity, R.id.first_name, "Ann");
        type(activity, R.id.last_name, "Lee");
        type(activity, R.id.postcode, "2000");
        type(activity, R.id.phone_number, "0400000000");
        // No gender is chosen yet, so this submit must be refused with the missing-fields toast
        // and must leave EnterDrawFragment in place.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.enter_draw_missing_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.master_fragment_placeholder) instanceof EnterDrawFragment);

        ((RadioButton) activity.findViewById(R.id.female_radiobutton)).setChecked(true);
        // With a gender checked the form is complete; the second step replaces the first in the
        // same placeholder, and its own submit button has the same btn_submit id.
        activity.findViewById(R.id.btn_submit).performClick();
        AppHost.run(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.master_fragment_placeholder) instanceof CompleteEntryFragment);
        // An empty story is refused before anything is sent.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.complete_entry_missing_story), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.story, "I found them all.");
        return activity;
    }

    @Test
    public void congratulationsButtonsOpenTheirScreens() {
        // The started activity is read straight after each click, because nextActivity consumes
        // the intent.
        CongratulationsActivity activity = Robolectric.buildActivity(CongratulationsActivity.class).setup().get();
        activity.findViewById(R.id.btn_no_thanks).performClick();
        assertEquals(ThankYouLaunchActivity.class.getName(), nextActivity(activity));
        activity.findViewById(R.id.btn_terms_and_conditions).performClick();
        assertEquals(TermsAndConditionsActivity.class.getName(), nextActivity(activity));
        activity.findViewById(R.id.btn_store_locator).performClick();
        assertEquals(StoreLocatorActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void completeEntryIsSentToTheServerBehindTheProgressDialog() throws Exception {
        // The server reports a running campaign, and the entry it receives is written to
        // entries.json in the temporary folder.
        HttpServer server = AppHost.startServer(mFolder.getRoot().toPath(), "{\"campaignEnded\":false,\"showInstantWin\":false}");
        try {
            CongratulationsActivity activity = fillDrawForm();
            activity.findViewById(R.id.btn_submit).performClick();
            // The progress dialog must already be showing right after the submit, before any reply
            // arrives.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // waitFor keeps the main looper running, so the reply that the network thread posts
            // back can close the dialog.
            assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            assertEquals(GoodLuckActivity.class.getName(), nextActivity(activity));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port in use for the
            // next test.
            server.stop(0);
        }
        String entry = Files.readString(mFolder.getRoot().toPath().resolve("entries.json"));
        // "F" is the value expected from the female radio button; the other values are the email
        // from setUp and the fields typed in fillDrawForm. The whole entry is the failure message.
        for (String value : new String[] {"player@example.com", "Ann", "Lee", "\"F\"", "2000", "0400000000", "I found them all.", "\"minor\":5"}) {
            assertTrue(entry, entry.contains(value));
        }
    }

    @Test
    public void entryThatCannotBeSentLeavesTheFormWithAMessage() {
        // No server is started in this test, so the upload cannot succeed.
        CongratulationsActivity activity = fillDrawForm();
        activity.findViewById(R.id.btn_submit).performClick();
        // The dialog closes on failure too; the player stays on the complete-entry step, sees an
        // error toast, and no new screen starts.
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(activity.getString(R.string.submit_entry_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.master_fragment_placeholder) instanceof CompleteEntryFragment);
        assertEquals(null, nextActivity(activity));
    }

    @Test
    public void goodLuckWaitsInTheForegroundThenReplacesTheTask() {
        // Checks that the long delay counts only while the screen is in the foreground. LONG-500
        // ms pass while resumed and a full LONG pass while paused; a further LONG-500 ms after
        // resume still start nothing, so the wait restarts on resume. After 600 ms more, LONG+100
        // ms after resume, the next screen starts.
        ActivityController<GoodLuckActivity> controller = Robolectric.buildActivity(GoodLuckActivity.class).setup();
        AppHost.run(Config.ACTIVITY_DELAY_LONG - 500);
        controller.pause();
        AppHost.run(Config.ACTIVITY_DELAY_LONG);
        controller.resume();
        AppHost.run(Config.ACTIVITY_DELAY_LONG - 500);
        assertEquals(null, nextActivity(controller.get()));
        AppHost.run(600);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ThankYouLaunchActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back cannot return to the
        // good-luck screen or any earlier screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void launchCountsDownToTheVideoWhichLeadsToThankYou() {
        ThankYouLaunchActivity launch = Robolectric.buildActivity(ThankYouLaunchActivity.class).setup().get();
        // Precondition: in the finished state from setUp the video has not been seen yet.
        assertTrue(GameState.getInstance().needToSeeVideo(launch));
        TextView countdown = (TextView) launch.findViewById(R.id.countdown);
        List<String> shown = new ArrayList<>();
        // Records each distinct countdown text once, in the order it first appears, so a digit
        // that is set again is not listed twice.
        countdown.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (!shown.contains(text.toString())) {
                    shown.add(text.toString());
                }
            }
        });
        launch.findViewById(R.id.launchButton).performClick();
        // Four seconds is enough here for all three countdown steps and the hand-over to
        // VideoActivity.
        AppHost.run(4000);
        assertEquals(View.GONE, launch.findViewById(R.id.ribbon).getVisibility());
        assertEquals(Arrays.asList("3", "2", "1"), shown);
        assertEquals(VideoActivity.class.getName(), nextActivity(launch));
        assertTrue(launch.isFinishing());

        // Built separately, because Robolectric records a started activity instead of launching
        // it.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video));
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals("android.resource://" + video.getPackageName() + "/" + R.raw.video, player.getVideoURIString());
        // Completion is fired by hand because the shadow video view does not play. It must clear
        // the need-to-see-video flag and move on to ThankYouActivity.
        player.getOnCompletionListener().onCompletion(null);
        assertFalse(GameState.getInstance().needToSeeVideo(video));
        assertEquals(ThankYouActivity.class.getName(), nextActivity(video));
    }

    @Test
    public void thankYouOffersPlayAgainAndTermsOnlyWhileTheCampaignRuns() {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device with no app for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ThankYouActivity activity = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // No app for the link here: logged, no crash.
        activity.findViewById(R.id.bigw_image).performClick();
        // Turned off again so that the same click records its intent and the link's data can be
        // compared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.bigw_image).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.thank_you_logo_url)), link.getData());

        activity.findViewById(R.id.btn_terms_and_conditions).performClick();
        assertEquals(TermsAndConditionsActivity.class.getName(), nextActivity(activity));
        activity.findViewById(R.id.btn_play_again).performClick();
        Intent playAgain = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), playAgain.getComponent().getClassName());
        // The default of true makes this assertion fail when the extra is missing, so it checks
        // that play-again sets the extra to false and skips the doors.
        assertFalse(playAgain.getBooleanExtra(SplashActivity.SHOW_DOORS_EXTRA, true));

        // Changes the application-wide settings directly, in place of a server reply; the activity
        // built next sees an ended campaign.
        EggHuntApplication.getInstance().settings.campaignEnded = true;
        ThankYouActivity ended = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        assertEquals(View.GONE, ended.findViewById(R.id.btn_play_again).getVisibility());
        assertEquals(View.GONE, ended.findViewById(R.id.btn_terms_and_conditions).getVisibility());
    }
}
