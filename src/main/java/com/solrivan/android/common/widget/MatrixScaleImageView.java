/*
 * Image view that draws its image through a matrix scaled by the horizontalScale and verticalScale
 * XML attributes, each defaulting to 1, and centred in the view. The constructor reads the factors
 * once. onMeasure rebuilds the image matrix from them on each measure pass.
 */
package com.solrivan.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvobex.treasurehunt.android.R;

public class MatrixScaleImageView extends ImageView {

    private float mScaleX;
    private float mScaleY;

    public MatrixScaleImageView(Context context) {
        this(context, null);
    }

    public MatrixScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatrixScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mScaleX = 1.0f;
        mScaleY = 1.0f;

        setScaleType(ScaleType.MATRIX);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MatrixScaleImageView);

        try {
            mScaleX = attributes.getFloat(R.styleable.MatrixScaleImageView_horizontalScale, 1.0f);
            mScaleY = attributes.getFloat(R.styleable.MatrixScaleImageView_verticalScale, 1.0f);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float mappedWidth = getMeasuredWidth() * mScaleX;
        float mappedHeight = getMeasuredHeight() * mScaleY;

        // The offset centres the scaled area: a 200 px wide view with scale 0.5 maps to 100 px, so
        // translateX is round(50) = 50.
        int translateX = Math.round((getMeasuredWidth() - mappedWidth) / 2f);
        int translateY = Math.round((getMeasuredHeight() - mappedHeight) / 2f);

        Matrix matrix = getImageMatrix();
        matrix.reset();

        // After the reset, preScale yields a pure scale. postTranslate then applies after the
        // scale, so the offset is in view pixels.
        matrix.preScale(mScaleX, mScaleY);
        matrix.postTranslate(translateX, translateY);

        setImageMatrix(matrix);
    }
}
