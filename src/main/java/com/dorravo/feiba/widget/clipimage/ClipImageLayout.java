/*
 * The ImageView's matrix is the only picture state. onSizeChanged fits it to the frame, the pinch
 * and one-finger drags post changes to it, and clip() renders the view with it applied. The frame
 * is a square inset 20 dp from each side and centred vertically. The constructor loads the
 * picture, so it must already be chosen in BimpManager when this view is created.
 */
package com.dorravo.feiba.widget.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.utils.BitmapUtils;

/**
 * Crops a square out of the picture picked last (the first in BimpManager). The picture can be
 * moved with one finger and zoomed with two under a fixed square frame; clip() returns what lies
 * inside the frame.
 */
public class ClipImageLayout extends FrameLayout {
    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    /**
     * 20 dp in pixels; both the frame's size and its left edge come from it.
     */
    private final int mHorizontalPadding;
    private float mLastX, mLastY;
    /**
     * Pointer count of the previous event, used to notice a finger being added or lifted.
     */
    private int mLastPointerCount;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHorizontalPadding = (int) (20 * density);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!BimpManager.getBimapArray().isEmpty()) {
            mImageView.setImageBitmap(BitmapUtils.revitionImageSize(BimpManager.getBimapArray().get(0).imagePath,
                    getResources().getDisplayMetrics().widthPixels));
        }
        mShadePaint.setColor(0xAA000000);
        mBorderPaint.setColor(0xFFFFFFFF);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the pinch centre, so the point between the fingers stays in place.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                mImageView.setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    private int frameSize() {
        // A 1080 px wide view at density 3 has 60 px padding and a 960 px square frame.
        return getWidth() - 2 * mHorizontalPadding;
    }

    private int frameTop() {
        return (getHeight() - frameSize()) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mImageView.getDrawable() == null) {
            return;
        }
        // The picture starts centred and just covering the frame.
        int dw = mImageView.getDrawable().getIntrinsicWidth();
        int dh = mImageView.getDrawable().getIntrinsicHeight();
        // The larger ratio makes the shorter side fill the frame: a 2000×1000 picture and a 960 px
        // frame give max(0.48, 0.96) = 0.96, so the picture becomes 1920×960.
        float scale = Math.max((float) frameSize() / dw, (float) frameSize() / dh);
        mMatrix.setScale(scale, scale);
        // Centres the scaled picture in the view, which is also the frame's centre.
        mMatrix.postTranslate((w - dw * scale) / 2, (h - dh * scale) / 2);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Drags follow the average position of all fingers, so a pinch also pans by how far its
        // centre moves.
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger is added or lifted, the average jumps; taking a new reference here keeps
        // that jump from being applied as a pan.
        if (count != mLastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            mImageView.setImageMatrix(mMatrix);
            mLastX = x;
            mLastY = y;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mLastPointerCount = 0;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shade is drawn after the child so it lies over the picture.
        super.dispatchDraw(canvas);
        int size = frameSize(), top = frameTop(), w = getWidth();
        canvas.drawRect(0, 0, w, top, mShadePaint);
        canvas.drawRect(0, top + size, w, getHeight(), mShadePaint);
        canvas.drawRect(0, top, mHorizontalPadding, top + size, mShadePaint);
        canvas.drawRect(w - mHorizontalPadding, top, w, top + size, mShadePaint);
        canvas.drawRect(mHorizontalPadding, top, w - mHorizontalPadding, top + size, mBorderPaint);
    }

    /**
     * The part of the picture inside the frame, at screen size.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mImageView.draw(new Canvas(bitmap));
        // The view-sized bitmap holds the picture as the matrix places it; cutting out the frame's
        // rectangle gives a square of frameSize pixels, 960 in the example above.
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, frameTop(), frameSize(), frameSize());
    }
}
