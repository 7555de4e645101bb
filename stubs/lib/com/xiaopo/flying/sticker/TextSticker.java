// Stand-in for the StickerView library (com.xiaopo.flying.sticker): a sticker that draws a text (one or
// more lines) in one color; its size is the text's, set by resizeText.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(24 * density);
        padding = Math.round(4 * density);
        resizeText();
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** Lays the text out again; call after setText, setTextColor or setTextAlign. */
    public TextSticker resizeText() {
        // The library's resizeText shrinks the text size until the text fits the sticker's bounds.
        // This stub keeps the size set in the constructor, 24sp, and sizes the sticker to the text
        // instead: as wide as its widest line, plus the padding.
        String shown = text != null ? text : "";
        float width = 1;
        for (String line : shown.split("\n")) {
            width = Math.max(width, textPaint.measureText(line));
        }
        staticLayout = StaticLayout.Builder.obtain(shown, 0, shown.length(), textPaint, (int) Math.ceil(width))
                .setAlignment(alignment)
                .build();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        canvas.translate(padding, padding);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return staticLayout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return staticLayout.getHeight() + 2 * padding;
    }
}
