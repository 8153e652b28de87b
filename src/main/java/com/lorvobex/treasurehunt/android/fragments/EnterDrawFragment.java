/*
 * Collects a draw entry from a form and hands it to the IEnterDraw listener. Views are bound in
 * onViewCreated and cleared in onDestroyView. On submit, the handler reads the current text of
 * each field and a gender code taken from the radio buttons, then passes them on as plain strings
 * with no checking done here. A second button only reports that the terms were requested.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IEnterDraw;
import com.solrivan.android.common.fragments.AbstractFragment;

public class EnterDrawFragment extends AbstractFragment<IEnterDraw> {

	public static final String FRAGMENT_TAG = "EnterDrawFragment";

	@InjectView(R.id.first_name) EditText mFirstNameEditText;
	@InjectView(R.id.last_name) EditText mLastNameEditText;
	@InjectView(R.id.male_radiobutton) RadioButton mMaleRadioButton;
	@InjectView(R.id.female_radiobutton) RadioButton mFemaleRadioButton;
	@InjectView(R.id.postcode) EditText mPostcodeEditText;
	@InjectView(R.id.phone_number) EditText mPhoneNumberEditText;

	@InjectView(R.id.btn_submit) Button mSubmitButton;
	@InjectView(R.id.btn_terms_and_conditions) Button mTermAndConditionsButton;

	public EnterDrawFragment() {
		// Required empty public constructor
	}

	public static EnterDrawFragment newInstance() {
		EnterDrawFragment fragment = new EnterDrawFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_enter_draw, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Text is read at click time, so an empty field arrives as an empty string and not
				// as null.
				String firstName = mFirstNameEditText.getText().toString();
				String surname = mLastNameEditText.getText().toString();
				String postcode = mPostcodeEditText.getText().toString();
				String phoneNumber = mPhoneNumberEditText.getText().toString();
				// Gender stays an empty string when neither radio button is checked; male is
				// tested first, so if both were checked the result would be "M".
				String gender = "";
				if (mMaleRadioButton.isChecked()) gender = "M";
				else if (mFemaleRadioButton.isChecked()) gender = "F";

				// Arguments go in the order first name, surname, gender, postcode, phone number,
				// which differs from the order the values are read in above.
				getListener().onSubmitClicked(firstName, surname, gender, postcode, phoneNumber);
			}
		});
		mTermAndConditionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onTermsAndConditionsClicked();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
