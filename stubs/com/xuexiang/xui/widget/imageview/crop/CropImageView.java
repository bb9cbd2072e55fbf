/* Replacement for XUI's CropImageView (library not served): a small working version with the members this app calls.
 * Shows the picture (fit center) with a crop window over it; drag a corner to resize, drag inside to move.
 * The window starts at the middle 80 % of the picture; getCroppedImage cuts it from the full-size bitmap. */
package com.xuexiang.xui.widget.imageview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xuexiang.xui.utils.DensityUtils;

public class CropImageView extends FrameLayout {

    /** 解码时图片长边的上限 */
    private static final int MAX_DECODE_SIZE = 2048;
    /** 裁剪框最小边长（占图片的比例） */
    private static final float MIN_FRACTION = 0.05f;
    private static final int NONE = 0, MOVE = 1, CORNER = 2;

    private final ImageView mImageView;
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchRadius;
    private Bitmap mBitmap;
    /** 裁剪框，以图片宽高的比例（0~1）表示 */
    private final RectF mCrop = new RectF();
    private int mDragMode = NONE;
    private boolean mDragLeft, mDragTop;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDimPaint.setColor(0xAA000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(DensityUtils.dp2px(context, 2));
        mTouchRadius = DensityUtils.dp2px(context, 24);
        setWillNotDraw(false);
    }

    /**
     * 从文件加载图片（过大时按 2 的幂缩小解码）
     */
    public void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    private void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        mCrop.set(0.1f, 0.1f, 0.9f, 0.9f);
        invalidate();
    }

    /**
     * @return 裁剪框内的图片，未设置图片时为 null
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int left = Math.min(w - 1, Math.max(0, Math.round(mCrop.left * w)));
        int top = Math.min(h - 1, Math.max(0, Math.round(mCrop.top * h)));
        int right = Math.min(w, Math.max(left + 1, Math.round(mCrop.right * w)));
        int bottom = Math.min(h, Math.max(top + 1, Math.round(mCrop.bottom * h)));
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }

    /**
     * 图片在控件中的显示区域（与 FIT_CENTER 一致）
     */
    private RectF getBitmapRect() {
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(vw / mBitmap.getWidth(), vh / mBitmap.getHeight());
        float dw = mBitmap.getWidth() * scale;
        float dh = mBitmap.getHeight() * scale;
        float left = getPaddingLeft() + (vw - dw) / 2;
        float top = getPaddingTop() + (vh - dh) / 2;
        return new RectF(left, top, left + dw, top + dh);
    }

    private RectF getCropRectInView(RectF b) {
        return new RectF(b.left + mCrop.left * b.width(), b.top + mCrop.top * b.height(),
                b.left + mCrop.right * b.width(), b.top + mCrop.bottom * b.height());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF b = getBitmapRect();
        RectF c = getCropRectInView(b);
        canvas.drawRect(b.left, b.top, b.right, c.top, mDimPaint);
        canvas.drawRect(b.left, c.bottom, b.right, b.bottom, mDimPaint);
        canvas.drawRect(b.left, c.top, c.left, c.bottom, mDimPaint);
        canvas.drawRect(c.right, c.top, b.right, c.bottom, mDimPaint);
        // This stub draws only the dimmed surround and a white border. XUI's view also draws
        // corner marks and, depending on its guidelines setting, a rule-of-thirds grid.
        canvas.drawRect(c, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        RectF b = getBitmapRect();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF c = getCropRectInView(b);
                boolean nearLeft = Math.abs(x - c.left) < mTouchRadius;
                boolean nearRight = Math.abs(x - c.right) < mTouchRadius;
                boolean nearTop = Math.abs(y - c.top) < mTouchRadius;
                boolean nearBottom = Math.abs(y - c.bottom) < mTouchRadius;
                // Only corners resize the window in this stub, and only when the touch is within
                // 24 dp of both a vertical and a horizontal edge. XUI's CropImageView can also
                // resize by dragging a single edge.
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    mDragMode = CORNER;
                    mDragLeft = nearLeft;
                    mDragTop = nearTop;
                } else if (c.contains(x, y)) {
                    mDragMode = MOVE;
                } else {
                    return false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = (x - mLastX) / b.width();
                float dy = (y - mLastY) / b.height();
                mLastX = x;
                mLastY = y;
                if (mDragMode == MOVE) {
                    dx = Math.max(-mCrop.left, Math.min(1 - mCrop.right, dx));
                    dy = Math.max(-mCrop.top, Math.min(1 - mCrop.bottom, dy));
                    mCrop.offset(dx, dy);
                } else if (mDragMode == CORNER) {
                    if (mDragLeft) {
                        mCrop.left = Math.max(0, Math.min(mCrop.right - MIN_FRACTION, mCrop.left + dx));
                    } else {
                        mCrop.right = Math.min(1, Math.max(mCrop.left + MIN_FRACTION, mCrop.right + dx));
                    }
                    if (mDragTop) {
                        mCrop.top = Math.max(0, Math.min(mCrop.bottom - MIN_FRACTION, mCrop.top + dy));
                    } else {
                        mCrop.bottom = Math.min(1, Math.max(mCrop.top + MIN_FRACTION, mCrop.bottom + dy));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = NONE;
                return true;
            default:
                return true;
        }
    }
}
