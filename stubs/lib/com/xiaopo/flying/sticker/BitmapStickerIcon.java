// Stand-in for the StickerView library (com.xiaopo.flying.sticker): an icon drawn at one corner of the
// current sticker (gravity LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM or RIGHT_BOTOM); touching it runs its
// StickerIconEvent.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;

    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getPosition() {
        return gravity;
    }

    /** Draws the icon on a dark disc of the given radius centered at (x, y). */
    void draw(Canvas canvas, float x, float y, float radius, Paint discPaint) {
        this.x = x;
        this.y = y;
        canvas.drawCircle(x, y, radius, discPaint);
        float half = radius * 0.7f;
        getDrawable().setBounds(Math.round(x - half), Math.round(y - half), Math.round(x + half), Math.round(y + half));
        getDrawable().draw(canvas);
    }

    boolean isTouched(float touchX, float touchY, float radius) {
        return Math.hypot(touchX - x, touchY - y) <= radius;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
