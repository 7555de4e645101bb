// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview): shows a photo fitted in
// the view with a crop frame over it (free, or held to the crop mode's ratio; centered and as large as
// fits when the mode changes), moved by dragging inside it and resized by dragging a corner. It loads,
// rotates by 90° steps, crops (the image pixels under the frame) and saves, through the RxJava 2
// requests load(Uri), crop(Uri) and save(Bitmap).
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Keeps the shown bitmap, the matrix that fits it in the view, and the crop frame in view pixels.
 * getActualCropRect and the crop task map the frame back to image pixels through the inverse
 * matrix and the decode scale. loadSync swaps in a new bitmap only on the main thread. Only a
 * subset of the library is imitated: there are fewer crop modes and rotation steps than in the
 * library.
 */
public class CropImageView extends ImageView {

    /**
     * This stub has only six modes, while the library's CropMode also offers a fit-image mode, a
     * 9:16 ratio and circle modes.
     */
    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_16_9(16, 9), CUSTOM(0, 0);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    /**
     * This stub has only a quarter turn clockwise, while the library's RotateDegrees also offers
     * 180° and 270° turns and their counter-clockwise counterparts.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int FULL_SIZE_LIMIT = 4096;
    private static final int TOUCH_NONE = 0, TOUCH_MOVE = 1, TOUCH_CORNER = 2;

    private Bitmap bitmap;
    private Uri sourceUri;
    /** Source image pixels per pixel of the shown bitmap (above 1 when loaded as a thumbnail). */
    private float sourceScale = 1f;
    /** The user's rotations, in degrees. */
    private int userDegrees;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private RectF pendingActualRect;
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final float density;
    private int touchMode = TOUCH_NONE;
    private boolean cornerLeft;
    private boolean cornerTop;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        overlayPaint.setColor(0xAA000000);
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(3 * density);
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.getValue());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        userDegrees = (userDegrees + degrees.getValue()) % 360;
        layoutImage();
    }

    /** The crop frame in the source image's pixels (after its EXIF and user rotation); null with no image. */
    public RectF getActualCropRect() {
        RectF rect = getBitmapCropRect();
        if (rect != null) {
            rect.set(rect.left * sourceScale, rect.top * sourceScale, rect.right * sourceScale, rect.bottom * sourceScale);
        }
        return rect;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    /** Runs on a worker thread: decodes the uri, then shows the image on the main thread. */
    void loadSync(Uri uri, boolean useThumbnail, RectF initialFrameRect) throws IOException {
        int limit = useThumbnail ? Math.max(getWidth(), getHeight()) : FULL_SIZE_LIMIT;
        DecodedImage decoded = decode(uri, limit > 0 ? limit : FULL_SIZE_LIMIT);
        new Handler(Looper.getMainLooper()).post(() -> {
            bitmap = decoded.bitmap;
            sourceUri = uri;
            sourceScale = decoded.scale;
            userDegrees = 0;
            pendingActualRect = initialFrameRect;
            layoutImage();
        });
    }

    /** Called on the main thread when the crop is set up; the returned task may run on any thread. */
    Callable<Bitmap> cropTask(Uri uri) {
        Bitmap shown = bitmap;
        RectF rect = getBitmapCropRect();
        int degrees = userDegrees;
        return () -> {
            Bitmap source = shown;
            if (uri != null) {
                DecodedImage decoded = decode(uri, FULL_SIZE_LIMIT);
                source = rotate(decoded.bitmap, degrees);
            }
            float k = (float) source.getWidth() / shown.getWidth();
            int left = Math.max(0, Math.round(rect.left * k));
            int top = Math.max(0, Math.round(rect.top * k));
            int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(rect.width() * k)));
            int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(rect.height() * k)));
            return Bitmap.createBitmap(source, left, top, width, height);
        };
    }

    Uri saveSync(Bitmap image, Bitmap.CompressFormat format, Uri uri) throws IOException {
        try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
            image.compress(format, 100, out);
        }
        return uri;
    }

    private static final class DecodedImage {
        Bitmap bitmap;
        float scale;
        int degrees;
    }

    /** Decodes uri at the smallest power-of-two sample size that brings its longer side within limit, upright by EXIF. */
    private DecodedImage decode(Uri uri, int limit) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > limit) {
            options.inSampleSize *= 2;
        }
        DecodedImage decoded = new DecodedImage();
        try (InputStream in = resolver.openInputStream(uri)) {
            decoded.bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded.bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        decoded.scale = (float) options.outWidth / decoded.bitmap.getWidth();
        try (InputStream in = resolver.openInputStream(uri)) {
            decoded.degrees = new ExifInterface(in).getRotationDegrees();
        }
        decoded.bitmap = rotate(decoded.bitmap, decoded.degrees);
        return decoded;
    }

    private static Bitmap rotate(Bitmap source, int degrees) {
        if (degrees == 0) {
            return source;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
    }

    /** The frame in the shown bitmap's pixels, or null with no image. */
    private RectF getBitmapCropRect() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF rect = new RectF(frameRect);
        inverse.mapRect(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    /** Fits the bitmap in the view with a margin for the corner handles, then places the frame. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        float margin = 16 * density;
        float scale = Math.min((getWidth() - 2 * margin) / bitmap.getWidth(), (getHeight() - 2 * margin) / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        if (pendingActualRect != null) {
            frameRect.set(pendingActualRect.left / sourceScale, pendingActualRect.top / sourceScale,
                    pendingActualRect.right / sourceScale, pendingActualRect.bottom / sourceScale);
            imageMatrix.mapRect(frameRect);
            pendingActualRect = null;
            if (!frameRect.intersect(imageRect)) {
                frameRect.set(imageRect);
            }
            invalidate();
        } else {
            resetFrame();
        }
    }

    /** The largest frame of the mode's ratio, centered on the image; the whole image when free. */
    private void resetFrame() {
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        float ratio = ratio();
        float width = imageRect.width();
        float height = imageRect.height();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        frameRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        invalidate();
    }

    /** Width over height of the frame, 0 when free. */
    private float ratio() {
        if (cropMode == CropMode.CUSTOM) {
            return (float) customRatioX / customRatioY;
        }
        return cropMode.ratioY == 0 ? 0 : (float) cropMode.ratioX / cropMode.ratioY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        overlayPath.reset();
        overlayPath.addRect(imageRect, Path.Direction.CW);
        overlayPath.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        for (int i = 1; i < 3; i++) {
            float x = frameRect.left + frameRect.width() * i / 3;
            float y = frameRect.top + frameRect.height() * i / 3;
            canvas.drawLine(x, frameRect.top, x, frameRect.bottom, framePaint);
            canvas.drawLine(frameRect.left, y, frameRect.right, y, framePaint);
        }
        float len = 16 * density;
        drawHandle(canvas, frameRect.left, frameRect.top, len, len);
        drawHandle(canvas, frameRect.right, frameRect.top, -len, len);
        drawHandle(canvas, frameRect.left, frameRect.bottom, len, -len);
        drawHandle(canvas, frameRect.right, frameRect.bottom, -len, -len);
    }

    private void drawHandle(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, handlePaint);
        canvas.drawLine(x, y, x, y + dy, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * density;
                cornerLeft = Math.abs(x - frameRect.left) < Math.abs(x - frameRect.right);
                cornerTop = Math.abs(y - frameRect.top) < Math.abs(y - frameRect.bottom);
                float cornerX = cornerLeft ? frameRect.left : frameRect.right;
                float cornerY = cornerTop ? frameRect.top : frameRect.bottom;
                if (Math.abs(x - cornerX) < reach && Math.abs(y - cornerY) < reach) {
                    touchMode = TOUCH_CORNER;
                } else if (frameRect.contains(x, y)) {
                    touchMode = TOUCH_MOVE;
                } else {
                    touchMode = TOUCH_NONE;
                    return false;
                }
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MOVE) {
                    float dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, y - lastY));
                    frameRect.offset(dx, dy);
                } else if (touchMode == TOUCH_CORNER) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return touchMode != TOUCH_NONE;
        }
    }

    /** Moves the dragged corner to (x, y), the opposite corner staying put, within the image and the ratio. */
    private void resizeFrame(float x, float y) {
        float anchorX = cornerLeft ? frameRect.right : frameRect.left;
        float anchorY = cornerTop ? frameRect.bottom : frameRect.top;
        float signX = cornerLeft ? -1 : 1;
        float signY = cornerTop ? -1 : 1;
        float maxWidth = cornerLeft ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = cornerTop ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float minSize = 48 * density;
        float width = Math.min(Math.max((x - anchorX) * signX, minSize), maxWidth);
        float height = Math.min(Math.max((y - anchorY) * signY, minSize), maxHeight);
        float ratio = ratio();
        if (ratio > 0) {
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        frameRect.set(Math.min(anchorX, anchorX + signX * width), Math.min(anchorY, anchorY + signY * height),
                Math.max(anchorX, anchorX + signX * width), Math.max(anchorY, anchorY + signY * height));
    }
}
