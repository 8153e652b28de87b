/*
 * Binds the entry form of EnterDrawFragment. inject resolves six input views and two buttons by id
 * from the source through the finder and casts each one to its field type. reset nulls the same
 * eight fields. Both methods cover the same field set, so a field added to one has to be added to
 * the other as well.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class EnterDrawFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.lorvobex.treasurehunt.android.fragments.EnterDrawFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameEditText'");
    target.mFirstNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.last_name, "field 'mLastNameEditText'");
    target.mLastNameEditText = (EditText) view;
    // The two radio buttons are bound as separate fields; EnterDrawFragment reads their checked
    // state one at a time to derive the gender code.
    view = finder.findRequiredView(source, R.id.male_radiobutton, "field 'mMaleRadioButton'");
    target.mMaleRadioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.female_radiobutton, "field 'mFemaleRadioButton'");
    target.mFemaleRadioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.postcode, "field 'mPostcodeEditText'");
    target.mPostcodeEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumberEditText'");
    target.mPhoneNumberEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmitButton'");
    target.mSubmitButton = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_terms_and_conditions, "field 'mTermAndConditionsButton'");
    target.mTermAndConditionsButton = (Button) view;
  }

  /**
   * Clearing every field lets the fragment drop its references to the old views once its view is
   * destroyed.
   */
  public static void reset(com.lorvobex.treasurehunt.android.fragments.EnterDrawFragment target) {
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mMaleRadioButton = null;
    target.mFemaleRadioButton = null;
    target.mPostcodeEditText = null;
    target.mPhoneNumberEditText = null;
    target.mSubmitButton = null;
    target.mTermAndConditionsButton = null;
  }
}
