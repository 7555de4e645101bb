// Stand-in for the StickerView library (com.xiaopo.flying.sticker): a layer of stickers over a photo.
// Each sticker is drawn by its Matrix; a touched sticker becomes the current one (framed, with its
// corner icons), is dragged by one finger, scaled and turned by two fingers or by the zoom icon, and
// removed by the delete icon. save(File, ImageView) is this app's addition: it writes the sticker
// layer as a PNG over the area where the ImageView shows its picture.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM_WITH_TWO_FINGER = 2, MODE_ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * The icon list starts empty, and only setIcons fills it, so no corner icons are drawn or
     * respond to touch until it is called. The library's StickerView sets up its delete, zoom and
     * flip icons in its own constructor.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked;
    private boolean constrained;
    private int currentMode = MODE_NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private PointF midPoint = new PointF();
    private float oldDistance;
    private float oldRotation;
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The library's StickerView reads its styled XML attributes, such as whether to show the
        // border and icons. This stub passes attrs only to FrameLayout and reads none of them, so
        // the frame is always white and 1dp wide, and it is shown whenever a sticker is current
        // and the view is unlocked.
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(density);
        iconPaint.setColor(0x99000000);
    }

    /** Adds the sticker on top and makes it current; it keeps a place set by setMatrixValues, else it is centered at half the view's size. */
    public StickerView addSticker(Sticker sticker) {
        if (!sticker.placed && getWidth() > 0) {
            place(sticker);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Puts newSticker in the current sticker's place (the same object may be given after its text changed). */
    public boolean replace(Sticker newSticker) {
        if (handlingSticker == null) {
            return false;
        }
        if (newSticker != handlingSticker) {
            newSticker.getMatrix().set(handlingSticker.getMatrix());
            newSticker.placed = true;
            stickers.set(stickers.indexOf(handlingSticker), newSticker);
            handlingSticker = newSticker;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        if (handlingSticker == null) {
            return false;
        }
        Sticker removed = handlingSticker;
        stickers.remove(removed);
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(removed);
        }
        invalidate();
        return true;
    }

    /** true stops all touch editing and hides the frame and icons. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** true keeps each dragged sticker's center inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    /**
     * Writes the stickers (no frame, no icons) to file as a PNG. With an ImageView showing a picture,
     * the PNG covers exactly the area where that picture is shown, at the picture's own resolution, so
     * it lines up with the picture; otherwise it covers this view.
     */
    public void save(File file, ImageView imageView) {
        RectF area = new RectF(0, 0, getWidth(), getHeight());
        float scale = 1f;
        Drawable picture = imageView != null ? imageView.getDrawable() : null;
        if (picture != null && picture.getIntrinsicWidth() > 0) {
            area.set(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
            imageView.getImageMatrix().mapRect(area);
            int[] imageLocation = new int[2];
            int[] location = new int[2];
            imageView.getLocationInWindow(imageLocation);
            getLocationInWindow(location);
            area.offset(imageView.getPaddingLeft() + imageLocation[0] - location[0],
                    imageView.getPaddingTop() + imageLocation[1] - location[1]);
            scale = Math.max(1f, picture.getIntrinsicWidth() / area.width());
        }
        Bitmap layer = Bitmap.createBitmap(Math.round(area.width() * scale), Math.round(area.height() * scale),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        canvas.scale(scale, scale);
        canvas.translate(-area.left, -area.top);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            layer.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void place(Sticker sticker) {
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        Matrix matrix = sticker.getMatrix();
        matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        sticker.placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : stickers) {
            if (!sticker.placed) {
                place(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                int corner = icon.getPosition();
                icon.draw(canvas, c[corner * 2], c[corner * 2 + 1], iconRadius, iconPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                currentIcon = findIcon(downX, downY);
                if (currentIcon != null) {
                    currentMode = MODE_ICON;
                    downMatrix.set(handlingSticker.getMatrix());
                    midPoint = handlingSticker.getMappedCenterPoint();
                    oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
                    oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
                    currentIcon.onActionDown(this, event);
                } else {
                    handlingSticker = findSticker(downX, downY);
                    if (handlingSticker == null) {
                        currentMode = MODE_NONE;
                        invalidate();
                        return false;
                    }
                    currentMode = MODE_DRAG;
                    downMatrix.set(handlingSticker.getMatrix());
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                    downMatrix.set(handlingSticker.getMatrix());
                    midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (distance(downX, downY, event.getX(), event.getY()) > touchSlop) {
                    moved = true;
                }
                if (currentMode == MODE_DRAG && handlingSticker != null) {
                    Matrix matrix = handlingSticker.getMatrix();
                    matrix.set(downMatrix);
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        constrain(handlingSticker);
                    }
                } else if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && handlingSticker != null && event.getPointerCount() >= 2) {
                    zoomAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (currentMode == MODE_ICON) {
                    currentIcon.onActionMove(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && handlingSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                currentMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (currentMode == MODE_ICON) {
                    currentIcon.onActionUp(this, event);
                } else if (currentMode == MODE_DRAG && handlingSticker != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                        if (lastClickedSticker == handlingSticker
                                && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                            lastClickedSticker = null;
                        } else {
                            lastClickedSticker = handlingSticker;
                            lastClickTime = event.getEventTime();
                        }
                    }
                }
                currentMode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentMode = MODE_NONE;
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }

    /** Scales and turns the current sticker about its center as the touch (on the zoom icon) moves. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker != null) {
            zoomAndRotate(distance(midPoint.x, midPoint.y, event.getX(), event.getY()),
                    rotation(midPoint.x, midPoint.y, event.getX(), event.getY()));
            invalidate();
        }
    }

    private void zoomAndRotate(float newDistance, float newRotation) {
        if (oldDistance == 0) {
            return;
        }
        Matrix matrix = handlingSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        matrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
    }

    private void constrain(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        float dx = center.x < 0 ? -center.x : center.x > getWidth() ? getWidth() - center.x : 0;
        float dy = center.y < 0 ? -center.y : center.y > getHeight() ? getHeight() - center.y : 0;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        for (BitmapStickerIcon icon : icons) {
            if (icon.isTouched(x, y, iconRadius * 1.5f)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under (x, y). */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
