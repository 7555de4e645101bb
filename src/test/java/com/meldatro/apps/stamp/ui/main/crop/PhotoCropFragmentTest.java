/*
 * Exercises the crop screen the way a user reaches it: pick a gallery photo, then tap the preview
 * page's crop button. It covers the aspect buttons, rotation, and the confirm path that writes a
 * cropped JPEG into the media store and puts its URI on the page. It also covers the fallbacks for
 * an unreadable photo and for a page that carries a sticker. pickPhoto fills the shared main and
 * photo fields, so it must run before the other helpers. The crop finishes off the main thread, so
 * the tests poll with settleUntil before checking results.
 */
package com.meldatro.apps.stamp.ui.main.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import adapters.MultiEditAdapter;
import app.databinding.PhotoCropFragmentBinding;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.meldatro.apps.stamp.ui.main.main.MainFragment;
import com.meldatro.apps.stamp.ui.main.preview.MultiEditPreviewFragment;
import constants.AppKeys;
import model.MultiImageInfoData;

import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;

import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class PhotoCropFragmentTest {
    private final Device device = new Device();
    private MainActivity main;
    // The media store URI of the picked photo, set by pickPhoto and used when a test deletes the
    // photo's file.
    private Uri photo;

    @Before
    public void setUp() throws Exception {
        DeviceStandIns.install();
    }

    @Test
    public void squareCropOfAWidePhotoGoesOnThePage() throws Exception {
        MultiEditPreviewFragment preview = pickPhoto(1000, 500);
        PhotoCropFragmentBinding crop = openLoadedCrop(preview);

        // This choice gives a 1:1 frame (ratio 1 in the aspect test), so the 1000x500 photo crops
        // to 500x500.
        crop.circleCropLayout.performClick();
        crop.confirmButton.performClick();
        // Confirming saves the crop and then returns to the preview; the wait ends once the
        // preview is the current fragment.
        settleUntil(() -> main.getCurrentFragment() instanceof MultiEditPreviewFragment);

        MultiImageInfoData page = page(preview);
        // After a crop, the page's type reads 1 and its edited and filter fields are empty
        // strings, while the original URI is replaced by the cropped file's.
        assertEquals(1, page.getType());
        assertEquals("", page.getEditedUri());
        assertEquals("", page.getFilterInfo());
        Uri cropped = Uri.parse(page.getOriginalUri());
        try (Cursor row = device.app.getContentResolver().query(cropped, new String[]{"_data", "mime_type"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The file name carries eight date digits and six time digits; the row's path is
            // passed as the failure message.
            assertTrue(row.getString(0), row.getString(0).matches(".*/DCIM/stamp_temp/stamp_\\d{8}_\\d{6}\\.jpg"));
            assertEquals("image/jpeg", row.getString(1));
        }
        // Reads only the header of the saved file, so the sizes below are the stored JPEG's own.
        BitmapFactory.Options jpeg = bounds(cropped);
        assertEquals("image/jpeg", jpeg.outMimeType);
        assertEquals(500, jpeg.outWidth);
        assertEquals(500, jpeg.outHeight);
    }

    @Test
    public void rotateThenCropSwapsTheSidesWithinTheSizeLimit() throws Exception {
        MultiEditPreviewFragment preview = pickPhoto(2000, 1000);
        PhotoCropFragmentBinding crop = openLoadedCrop(preview);

        // The free choice matches the photo's own 2:1 shape (ratio 2 in the aspect test).
        crop.freeCropLayout.performClick();
        // Tapping the toolbar button before confirming makes the result taller than it is wide.
        crop.toolbarButton.performClick();
        crop.confirmButton.performClick();
        settleUntil(() -> main.getCurrentFragment() instanceof MultiEditPreviewFragment);

        BitmapFactory.Options jpeg = bounds(Uri.parse(page(preview).getOriginalUri()));
        // The rotated 1000x2000 frame comes out scaled to 720x1440, keeping its 1:2 shape within
        // the size limit.
        assertEquals(720, jpeg.outWidth);
        assertEquals(1440, jpeg.outHeight);
    }

    @Test
    public void eachAspectChoiceSetsItsFrame() throws Exception {
        PhotoCropFragmentBinding crop = openLoadedCrop(pickPhoto(1000, 500));
        // Each choice pairs by index with the expected width-over-height ratio of its frame.
        View[] choices = {crop.circleCropLayout, crop.ratioLayout, crop.fixedCropLayout, crop.flipLayout, crop.rotateLayout, crop.freeCropLayout};
        float[] ratios = {1f, 4f / 3, 3f / 2, 16f / 9, 3f / 4, 2f};

        for (int i = 0; i < choices.length; i++) {
            choices[i].performClick();
            RectF frame = crop.cropImageView.getActualCropRect();
            // Compared within 0.02, so 16/9, about 1.778, passes for a frame anywhere from 1.758
            // to 1.798.
            assertEquals("choice " + i, ratios[i], frame.width() / frame.height(), 0.02f);
            for (View choice : choices) {
                // Only the choice just tapped is selected; every other choice is not.
                assertEquals(choice == choices[i], choice.isSelected());
            }
        }
    }

    @Test
    public void unreadablePhotoShowsNothingCropsNothingAndBackLeavesThePage() throws Exception {
        MultiEditPreviewFragment preview = pickPhoto(1000, 500);
        String original = page(preview).getOriginalUri();
        // Deleting the file behind the media store row leaves the crop screen nothing to decode.
        assertTrue(new File(path(photo)).delete());

        preview.binding.cropToolButton.performClick();
        device.settle();
        PhotoCropFragmentBinding crop = ((PhotoCropFragment) main.getCurrentFragment()).binding;
        // A null crop rect shows that no image was loaded into the view.
        assertNull(crop.cropImageView.getActualCropRect());
        crop.confirmButton.performClick();
        device.settle();
        // Confirming without an image does nothing, and the crop screen stays in front.
        assertTrue(main.getCurrentFragment() instanceof PhotoCropFragment);

        device.back();
        assertTrue(main.getCurrentFragment() instanceof MultiEditPreviewFragment);
        // Type 0 and the unchanged original URI show that nothing was cropped.
        assertEquals(0, page(preview).getType());
        assertEquals(original, page(preview).getOriginalUri());
        try (Cursor rows = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // The picked photo's row is the only one, so no cropped file was added.
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void pageWithAStickerDropsItOnConfirmBeforeCropping() throws Exception {
        MultiEditPreviewFragment preview = pickPhoto(1000, 500);
        Bundle sticker = new Bundle();
        // -1 is the value of Activity.RESULT_OK.
        sticker.putInt(AppKeys.INSTANCE.resultCodeKey(), -1);
        sticker.putString("stickerInfo", "[]");
        sticker.putString("uri", "file:///sdcard/DCIM/stamp_temp/stamp_sticker_1.png");
        // Sent as if the sticker editor had returned, so the page now carries sticker info and a
        // sticker URI.
        preview.getParentFragmentManager().setFragmentResult("REQUEST_STICKER_PHOTO", sticker);
        device.settle();

        preview.binding.cropToolButton.performClick();
        device.settle();
        // With a sticker on the page, the crop button asks first and stays on the preview.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(main.getCurrentFragment() instanceof MultiEditPreviewFragment);
        // Accepting clears both sticker fields and only then opens the crop screen.
        DialogActionExtKt.getActionButton((MaterialDialog) ask, WhichButton.POSITIVE).performClick();
        device.settle();

        assertFalse(ask.isShowing());
        assertTrue(main.getCurrentFragment() instanceof PhotoCropFragment);
        assertEquals("", page(preview).getStickerInfo());
        assertEquals("", page(preview).getStickerUri());
    }

    /** Puts a width x height photo in the media store, launches the app and picks the photo in the gallery. */
    private MultiEditPreviewFragment pickPhoto(int width, int height) throws Exception {
        photo = DeviceStandIns.putPhoto("Camera/a.jpg", width, height, "2021:03:14 09:26:53");
        device.launch();
        main = (MainActivity) device.top();
        ((MainFragment) main.getCurrentFragment()).binding.cardSecond.performClick();
        device.settle();
        View picker = device.top().getWindow().getDecorView();
        GridView grid = find(picker, GridView.class);
        // Selects the first cell, which holds the one photo put in the store.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The first Button found in the picker confirms the selection and opens the preview.
        find(picker, Button.class).performClick();
        device.settle();
        return (MultiEditPreviewFragment) main.getCurrentFragment();
    }

    /** Taps the page's crop button and waits until the crop view shows the photo. */
    private PhotoCropFragmentBinding openLoadedCrop(MultiEditPreviewFragment preview) {
        preview.binding.cropToolButton.performClick();
        device.settle();
        PhotoCropFragmentBinding crop = ((PhotoCropFragment) main.getCurrentFragment()).binding;
        // The crop rect stays null until the photo has loaded into the view.
        settleUntil(() -> crop.cropImageView.getActualCropRect() != null);
        return crop;
    }

    /** The crop work runs on RxJava's io threads: lets time pass until done holds (at most 30 s). */
    private void settleUntil(BooleanSupplier done) {
        // The bound is 30 seconds of wall-clock time. On timeout the loop simply ends, and the
        // caller's assertions report what is missing.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            device.settle();
        }
    }

    private static MultiImageInfoData page(MultiEditPreviewFragment preview) {
        // The first thumbnail item is the one page, and its data is the MultiImageInfoData the
        // preview edits.
        return (MultiImageInfoData) ((MultiEditAdapter) preview.binding.thumbnailList.getAdapter()).getItems().get(0).getData();
    }

    private BitmapFactory.Options bounds(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, which fills outWidth, outHeight and outMimeType without loading
        // any pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = device.app.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }

    private String path(Uri uri) {
        try (Cursor row = device.app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            // Expects the row to exist; column 0 is the _data file path.
            row.moveToFirst();
            return row.getString(0);
        }
    }

    // Searches depth-first with children in order and returns the first view of the type, or null
    // when there is none.
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The condition also checks for ViewGroup, so a leaf view skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
