/*
 * Exercises the shared library helpers against the app's own resources and TutorialActivity.
 * Covered are rating prompt rules kept in preferences, resource lookup by name template, asset
 * reading, a self-hiding page indicator, a scaled image view, a seek bar that ignores touches, and
 * the base activity's dialog handling. AppHost.prepare runs before each test. The dialog test
 * reaches the protected showDialogFragment through a small subclass.
 */
package com.solrivan.android.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvobex.treasurehunt.android.AppHost;
import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.activities.TutorialActivity;
import com.solrivan.android.common.activities.AbstractActivity;
import com.solrivan.android.common.utils.AppRater;
import com.solrivan.android.common.utils.IOUtils;
import com.solrivan.android.common.utils.ResourceUtils;
import com.solrivan.android.common.utils.SettingsUtils;
import com.solrivan.android.common.view.SelfHidingLinePageIndicator;
import com.solrivan.android.common.widget.MatrixScaleImageView;
import com.solrivan.android.common.widget.NonDraggableSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    /** An activity of the app's, with the base class's protected dialog call opened to the test. */
    public static class HostActivity extends TutorialActivity {
        public void show(DialogFragment dialogFragment) {
            showDialogFragment(dialogFragment);
        }
    }

    @Test
    public void appRaterPromptsAfterTheLaunchesAndDaysUnlessToldNotTo() {
        // Two launches and one day are required, so two launches alone are not enough while the
        // first launch time is still recent.
        AppRater.setPromptRequirements(mContext, 2, 1);
        AppRater.trackAppLaunch(mContext);
        assertFalse(AppRater.shouldPrompt(mContext));
        AppRater.trackAppLaunch(mContext);
        assertFalse(AppRater.shouldPrompt(mContext));
        // Moving first_launch_time back two days meets the day rule, so the prompt is due until
        // dontShowAgain is set.
        SettingsUtils.addPreference(mContext, "first_launch_time", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        assertTrue(AppRater.shouldPrompt(mContext));
        AppRater.dontShowAgain(mContext);
        assertFalse(AppRater.shouldPrompt(mContext));
    }

    @Test
    public void resourceUtilsFindResourcesByNameTemplate() {
        // Templates put the value in place of $$ and the lookup ignores case, so "Clue$$" finds
        // clue3; a missing name or a null value gives an empty string.
        assertEquals(mContext.getString(R.string.clue3), ResourceUtils.getString(mContext, "Clue$$", "3"));
        assertEquals("", ResourceUtils.getString(mContext, "clue$$", "9"));
        assertEquals("", ResourceUtils.getString(mContext, "clue$$", null));
        assertEquals(R.drawable.egg2sml, ResourceUtils.getDrawableResId(mContext, "egg$$sml", "2"));
        // The value is lower-cased and its slash dropped, so "FOUND/4" turns "egg_$$" into
        // egg_found4.
        assertEquals(R.id.egg_found4, ResourceUtils.getIdResId(mContext, "egg_$$", "FOUND/4"));
        int sky = mContext.getResources().getColor(R.color.sky);
        assertEquals(sky, ResourceUtils.getColor(mContext, "$$", "sky"));
        // A missing colour falls back to the given resource, or to 0 when none is given.
        assertEquals(sky, ResourceUtils.getColor(mContext, "$$", "no_such_colour", R.color.sky));
        assertEquals(0, ResourceUtils.getColor(mContext, "$$", "no_such_colour"));
    }

    @Test
    public void ioUtilsReadsAnAssetOrGivesNull() {
        Activity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // An asset that exists comes back as its text; a missing one gives null rather than
        // throwing.
        assertTrue(IOUtils.getContentFromAsset(activity, "terms.html").contains("http://"));
        assertNull(IOUtils.getContentFromAsset(activity, "missing.txt"));
    }

    @Test
    public void lineIndicatorHidesWithOnePageAndShowsWithMore() {
        // The page count sits in an array so the anonymous adapter can read a value the test
        // changes later.
        final int[] pages = {1};
        ViewPager pager = new ViewPager(mContext);
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages[0];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }
        };
        pager.setAdapter(adapter);
        SelfHidingLinePageIndicator indicator = new SelfHidingLinePageIndicator(mContext);
        indicator.setViewPager(pager);
        // With one page there is nothing to indicate, so the indicator hides itself.
        assertEquals(View.GONE, indicator.getVisibility());
        pages[0] = 3;
        adapter.notifyDataSetChanged();
        // The indicator is told about the change directly, and with three pages it shows.
        indicator.notifyDataSetChanged();
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }

    @Test
    public void matrixImageIsScaledByTheXmlFactorsAndCentred() {
        // The scale factors come from the horizontalScale and verticalScale attributes, not from
        // the view size.
        MatrixScaleImageView view = new MatrixScaleImageView(mContext, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.horizontalScale, "0.5").addAttribute(R.attr.verticalScale, "0.25").build());
        view.setImageResource(R.drawable.egg1);
        // Measuring and laying out at 200 by 100 fixes the bounds the matrix is worked out for.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        assertEquals(0.5f, values[Matrix.MSCALE_X], 0f);
        assertEquals(0.25f, values[Matrix.MSCALE_Y], 0f);
        // For a centred image the translation is half of the view size minus the scaled image
        // size, so 50 means the scaled image is 100 px wide in the 200 px view.
        assertEquals(50f, values[Matrix.MTRANS_X], 0f);
        assertEquals(38f, values[Matrix.MTRANS_Y], 0f);
    }

    @Test
    public void seekBarSnapsBackFromADragButTakesCodeChanges() {
        NonDraggableSeekBar bar = new NonDraggableSeekBar(Robolectric.buildActivity(TutorialActivity.class).setup().get());
        bar.setMax(100);
        bar.setProgress(10);
        // The bar is laid out 200 px wide, so the drag from x 20 to x 180 would cover most of its
        // range if touches were honoured.
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 40);
        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 180, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 180, 20, 0));
        // The drag leaves progress at 10, while a setProgress call from code still moves it.
        assertEquals(10, bar.getProgress());
        bar.setProgress(70);
        assertEquals(70, bar.getProgress());
    }

    @Test
    public void dialogAskedForWhilePausedShowsOnResumeAndOneProgressDialogAtATime() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        // The activity is paused before the dialog is asked for, so the dialog is held back rather
        // than added. It is added, with its arguments, once the activity resumes.
        controller.pause();
        DialogFragment dialog = new DialogFragment();
        Bundle args = new Bundle();
        args.putInt("clue", 3);
        dialog.setArguments(args);
        activity.show(dialog);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogFragment"));
        controller.resume();
        AppHost.run(100);
        DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals(3, shown.getArguments().getInt("clue"));

        activity.showProgressDialog();
        activity.showProgressDialog();
        // ShadowDialog keeps every dialog that has been shown, so two entries mean each call
        // showed one; hiding must leave the latest one closed.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        activity.hideProgressDialog();
        assertFalse(ShadowDialog.getShownDialogs().get(1).isShowing());
        activity.showProgressDialog();
        // Pausing closes a progress dialog that is still showing.
        controller.pause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
