/*
 * Shows the tutorial pages in a ViewPager with a circle indicator and left and right arrow
 * buttons. onViewCreated binds the views, attaches a TutorialAdapter that uses the child fragment
 * manager, and connects the indicator to the pager. Arrow taps move one page and page selections
 * from the indicator's listener, and both then call showHideArrows. showHideArrows hides the left
 * arrow on the first page and the right arrow on the last. Until the first page change, the arrows
 * keep the visibility set in the layout.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.adapters.TutorialAdapter;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ITutorial;
import com.solrivan.android.common.fragments.AbstractFragment;
import com.solrivan.android.common.view.SelfSelectingOnPageChangeListener;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialFragment extends AbstractFragment<ITutorial> {
    public static final String FRAGMENT_TAG = "TutorialFragment";

    public TutorialFragment() {
    }

    public static TutorialFragment newInstance() {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.btn_left_arrow) ImageView mLeftArrowImageView;
    @InjectView(R.id.btn_right_arrow) ImageView mRightArrowImageView;
    @InjectView(R.id.pager) ViewPager mPager;
    @InjectView(R.id.pager_indicator) CirclePageIndicator mPagerIndicator;
    /**
     * Created in onViewCreated; showHideArrows reads its page count.
     */
    private TutorialAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // The child fragment manager nests the page fragments inside this fragment.
        mAdapter = new TutorialAdapter(getChildFragmentManager());
        mPager.setAdapter(mAdapter);
        mPagerIndicator.setViewPager(mPager);
        // The page-change listener is set on the indicator after setViewPager, and the super call
        // keeps SelfSelectingOnPageChangeListener's own handling before the arrows are updated.
        mPagerIndicator.setOnPageChangeListener(new SelfSelectingOnPageChangeListener(mPager) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                showHideArrows();
            }
        });
        mLeftArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 0, so a tap on the first page stays on page 0.
                mPager.setCurrentItem(Math.max(0, mPager.getCurrentItem() - 1), true);
                showHideArrows();
            }
        });

        mRightArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(Math.min(mAdapter.getCount(), mPager.getCurrentItem() + 1), true);
                showHideArrows();
            }
        });
    }

    private void showHideArrows(){
        // For example, with 5 pages, page 0 hides the left arrow and page 4 hides the right arrow;
        // with a single page, both are hidden.
        mLeftArrowImageView.setVisibility(mPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
        mRightArrowImageView.setVisibility(mPager.getCurrentItem() == mAdapter.getCount() -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields; mAdapter is kept until the next onViewCreated replaces it.
        ButterKnife.reset(this);
    }
}
