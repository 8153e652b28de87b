/*
 * Binds the four views of ThankYouFragment and releases them again. inject finds each id under
 * source with findRequiredView, whose text argument names the field in the error raised when the
 * view is missing, and then casts the view to the field's type and assigns it. reset sets the same
 * fields to null, so no views are held after the fragment's view is destroyed.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class ThankYouFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ThankYouFragment target, Object source) {
        View view;
        // The shopping text view is stored in the field used for the linkified text.
        view = finder.findRequiredView(source, R.id.shopping, "field 'mLinkifyTextView'");
        target.mLinkifyTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.bigw_image, "field 'mBigWImageView'");
        target.mBigWImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btn_play_again, "field 'mPlayAgainButton'");
        target.mPlayAgainButton = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_terms_and_conditions, "field 'mTermAndConditionsButton'");
        target.mTermAndConditionsButton = (Button) view;
    }

    public static void reset(ThankYouFragment target) {
        target.mLinkifyTextView = null;
        target.mBigWImageView = null;
        target.mPlayAgainButton = null;
        target.mTermAndConditionsButton = null;
    }
}
