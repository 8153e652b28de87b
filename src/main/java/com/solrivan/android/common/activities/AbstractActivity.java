/*
 * Base activity that gives its subclasses a portrait layout with a positioned earth view, no
 * transition animations, dialog handling and local broadcast helpers. setContentView injects views
 * after inflating, and onCreate then offsets earth by a share of the screen height chosen by
 * lowerEarth. DialogFragments requested while paused are stored as a class name and bundle in
 * dialogs and rebuilt in the next onResume, driven by the activityPaused flag that onResume and
 * onPause toggle. A single static progress dialog is shown on demand and dismissed on pause.
 */
package com.solrivan.android.common.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;
import android.view.View;

import com.lorvobex.treasurehunt.android.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractActivity extends FragmentActivity {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Static, so one progress dialog is shared by all instances; it is reset to null only after a
     * showing dialog is dismissed.
     */
    private static Dialog progressDialog;
    /**
     * Keyed by dialog class name, so a second queued dialog of the same class overwrites the
     * first.
     */
    private Map<String, Bundle> dialogs = new HashMap<String, Bundle>();
    /**
     * Starts true, so dialogs requested before the first onResume are queued rather than shown.
     */
    private boolean activityPaused = true;

    @InjectView(R.id.earth)
    View earth;

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Zero resource ids disable both the enter and exit animations; finish does the same.
        overridePendingTransition(0, 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection runs after each inflation, so every layout passed here must contain a view
        // with id earth or the required lookup fails.
        ButterKnife.inject(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Subclasses return true to push earth further down in onCreate.
     */
    protected boolean lowerEarth() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Multiplying before dividing keeps integer precision: on a 1920-pixel-tall display earth
        // moves 1280 pixels when lowered and 960 otherwise.
        earth.setTranslationY(lowerEarth() ? getDisplayHeight() * 2 / 3 : getDisplayHeight() / 2);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    private int getDisplayHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }


    @Override
    public void onResume() {
        super.onResume();

        activityPaused = false;

        // register with facebook
        AppEventsLogger.activateApp(this);
        Crashlytics.setBool("activityPaused", false);

        // Critical fragments need to be restored. Notably dialogs
        Iterator<Map.Entry<String, Bundle>> iterator = dialogs.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, Bundle> entry = iterator.next();

            String dialogClassName = entry.getKey();
            Bundle dialogBundle = entry.getValue();

            // The stored bundle becomes the new fragment's arguments; the cast holds because only
            // showDialogFragment fills the map.
            Fragment dialogFragment = Fragment.instantiate(this, dialogClassName, dialogBundle);
            ((DialogFragment) dialogFragment).show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());

            // Runs the show transaction at once, so each restored dialog is attached before the
            // next one is created.
            getSupportFragmentManager().executePendingTransactions();

            // remove it from the collection
            iterator.remove();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        activityPaused = true;
        // The shared progress dialog is dismissed whenever any activity pauses.
        hideProgressDialog();
        // unregister from facebook
        AppEventsLogger.deactivateApp(this);
        Crashlytics.setBool("activityPaused", true);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T findFragmentByTag(String fragmentTag) {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the result is
        // used.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    /**
     * Null gives false; when a dialog exists its isShowing decides, otherwise the fragment's own
     * visibility does.
     */
    protected boolean isVisible(DialogFragment dialogFragment) {
        boolean retVal = false;
        if (dialogFragment == null) {
            retVal = false;
        } else if (dialogFragment.getDialog() != null) {
            retVal = dialogFragment.getDialog().isShowing();
        } else {
            retVal = dialogFragment.isVisible();
        }
        return retVal;
    }

    protected void showDialogFragment(final DialogFragment dialogFragment) {
        if (activityPaused) {
            // If the activity is paused then save the fragment to show later
            Bundle dialogBundle = dialogFragment.getArguments() != null ? new Bundle(dialogFragment.getArguments()) : new Bundle();
            // The bundle, its arguments and saved state, is later passed to Fragment.instantiate
            // when the dialog is rebuilt.
            dialogFragment.onSaveInstanceState(dialogBundle);
            // Fragment.instantiate in onResume needs the full class name, while the tag passed to
            // show uses the simple name.
            dialogs.put(dialogFragment.getClass().getName(), dialogBundle);
        } else {
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
        }
    }

    /**
     * Base method to broadcast messages across the application.
     *
     * @param intent based on a specific broadcast type
     */
    protected void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.sendBroadcast(intent);
    }

    /**
     * Helper method. Unregister a local broadcast receiver.
     *
     * @param broadcastReceiver the receiver to unregister
     */
    protected void unregisterLocalReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Helper method. Register a local broadcast receiver.
     *
     * @param broadcastReceiver the receiver to register
     * @param intentFilter      to filter based on action type
     */
    protected void registerLocalReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(broadcastReceiver, intentFilter);
    }

    public void hideProgressDialog() {
        // Does nothing when the dialog exists but is not showing, and in that state
        // showProgressDialog also skips creating a new one.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            // The layout is set in the dialog's own onCreate, which runs when it is first shown.
            progressDialog = new Dialog(this, R.style.ProgressDialog) {

                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.dialog_progress);
                }
            };
            // Neither the back key nor outside taps close it, so only hideProgressDialog removes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    protected View getEarth() {
        return earth;
    }

}
