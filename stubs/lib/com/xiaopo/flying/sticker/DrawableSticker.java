// Stand-in for the StickerView library (com.xiaopo.flying.sticker): a sticker that draws a Drawable at
// its intrinsic size. The resource id and tint color it carries are this app's additions (saved with
// the sticker so it can be rebuilt).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;
    private final String resourceId;
    private final String tintColor;

    public DrawableSticker(Drawable drawable) {
        this(drawable, null, null);
    }

    public DrawableSticker(Drawable drawable, String resourceId, String tintColor) {
        this.drawable = drawable;
        this.resourceId = resourceId;
        this.tintColor = tintColor;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getTintColor() {
        return tintColor;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
