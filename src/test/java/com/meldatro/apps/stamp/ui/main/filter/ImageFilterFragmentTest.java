/*
 * Before each test, setUp puts a 400x300 photo in the media store and clicks through the Gallery
 * entry and the picker to the preview page. main is the activity from which every helper reads the
 * current fragment. The tests check what the filter screen draws, which filter a tap selects and
 * hands to the GL view, and what closing saves back to the page. They also check that reopening
 * restores the choice and that back discards it. The page list and the GL view's filter fields are
 * private, so they are read by reflection.
 */
package com.meldatro.apps.stamp.ui.main.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stamp.timestamp.ImageFilterViewHolder;

import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.meldatro.apps.stamp.ui.main.preview.MultiEditPreviewFragment;

import constants.AppKeys;
import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;
import model.MultiImageInfoData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/** The filter screen, reached as a user does: gallery pick -> preview -> its filter button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class ImageFilterFragmentTest {
    private final Device device = new Device();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        DeviceStandIns.install();
        // The date given here is what the shown timestamp text "2021.03.14" is later matched
        // against.
        DeviceStandIns.putPhoto("Camera/a.jpg", 400, 300, "2021:03:14 09:26:53");
        main = (MainActivity) device.launch();
        // The matching TextView may not take clicks itself, so click climbs to a clickable
        // ancestor.
        click(find(main.getWindow().getDecorView(), TextView.class, "Gallery"));
        GridView grid = find(device.top().getWindow().getDecorView(), GridView.class, null);
        // A null view is enough, since the grid's item listener is only given position 0.
        grid.performItemClick(null, 0, 0);
        // The first Button in the picker confirms the choice and opens the preview.
        click(find(device.top().getWindow().getDecorView(), Button.class, null));
    }

    @Test
    public void showsThePagePhotoWithItsTimestampAndStickerOverlays() throws Exception {
        File sticker = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "stamp_temp/sticker.png");
        sticker.getParentFile().mkdirs();
        // a sticker layer: a red square in the middle, clear around it
        Bitmap layer = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The red square spans x 150 to 250 and y 100 to 200, around the layer's centre (200,
        // 150); the rest of the layer stays transparent.
        new Canvas(layer).drawRect(150, 100, 250, 200, red);
        try (OutputStream out = new FileOutputStream(sticker)) {
            layer.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // what the stamp and sticker editors hand back to the preview
        Bundle stamp = new Bundle();
        stamp.putInt(AppKeys.INSTANCE.resultCodeKey(), -1);
        // The timestamp info names a style and its position, and -1 marks the result as OK.
        stamp.putString("timestampInfo", "{\"timestampName\":\"T1\",\"selectPosition\":1}");
        preview().getParentFragmentManager().setFragmentResult("REQUEST_TIMESTAMP_PHOTO", stamp);
        Bundle stickers = new Bundle();
        stickers.putInt(AppKeys.INSTANCE.resultCodeKey(), -1);
        stickers.putString("uri", Uri.fromFile(sticker).toString());
        preview().getParentFragmentManager().setFragmentResult("REQUEST_STICKER_PHOTO", stickers);

        // Both results are set before opening, so the filter screen draws both overlays.
        ImageFilterFragment filter = openFilter();

        // Saves a picture of the screen for inspection; no assertion relies on it.
        device.screenshot("filter-overlays.png");
        View page = filter.binding.container;
        Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shown));
        // The centre of the drawn container falls on the sticker's red square, so the sticker is
        // laid over the page at its own scale.
        assertEquals(Color.RED, shown.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        // Near the left edge the sticker layer is transparent, so this pixel must carry the
        // photo's green level, within 3.
        assertEquals(0x88, Color.green(shown.getPixel(10, page.getHeight() / 2)), 3);
        assertTrue(device.texts().stream().anyMatch(text -> text.contains("2021.03.14")));
        // The list holds five filters, and the screen shows at least the first three names.
        assertEquals(5, list(filter).getAdapter().getItemCount());
        assertTrue(device.texts().containsAll(List.of("Original", "Bright", "Contrast")));
    }

    @Test
    public void tappingTheThirdFilterSelectsAndAppliesIt() throws Exception {
        ImageFilterFragment filter = openFilter();

        // Position 2 is the third row.
        tapFilter(filter, 2);

        assertEquals(2, filter.binding.filterPreview.getRecyclerAdapter().getSelectPosition());
        assertTrue(row(filter, 2).isSelected());
        assertFalse(row(filter, 0).isSelected());
        // The chosen config reaches both the fragment and the GL view's private field, with
        // intensity at full strength 1.
        assertEquals("@adjust contrast 1.5", filter.getCurrentFilterConfig());
        assertEquals("@adjust contrast 1.5", ReflectionHelpers.getField(filter.binding.glView, "filterConfig"));
        assertEquals(1f, (float) ReflectionHelpers.getField(filter.binding.glView, "filterIntensity"), 0f);
    }

    @Test
    public void saveReturnsTheScannedJpegAndTheChoiceWhichThePreviewKeepsForTheSave() throws Exception {
        // Saves the third filter at seek bar progress 40.
        saveThirdFilterAt(40);

        assertTrue(device.texts().contains("Apply"));
        MultiImageInfoData page = page();
        JSONObject info = new JSONObject(page.getFilterInfo());
        assertEquals(2, info.getInt("selectPosition"));
        assertEquals("@adjust contrast 1.5", info.getString("filterConfig"));
        // Progress 40 is stored as intensity 0.4.
        assertEquals(0.4, info.getDouble("intensity"), 1e-6);
        File saved = new File(Uri.parse(page.getEditedUri()).getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "stamp_temp"), saved.getParentFile());
        assertTrue(saved.getName().matches("stamp_image_filter_\\d+\\.jpg"));
        assertEquals("image/jpeg", decodedType(saved));
        try (Cursor row = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + " = ?", new String[]{saved.getPath()}, null)) {
            // A single media store row for the saved path shows that the file was scanned.
            assertEquals(1, row.getCount());
        }

        // Applying starts the save service, whose intent carries the list of pages.
        preview().binding.applyButton.performClick();
        device.settle();
        Intent save = shadowOf(device.app).getNextStartedService();
        List<MultiImageInfoData> pages = save.getParcelableArrayListExtra(AppKeys.INSTANCE.multiImageInfoListKey());
        // In the list handed to the service, the page's edited URI arrives as filterUri.
        assertEquals(page.getEditedUri(), pages.get(0).getFilterUri());
    }

    @Test
    public void reopeningRestoresTheChosenFilterAndIntensity() throws Exception {
        saveThirdFilterAt(40);

        ImageFilterFragment filter = openFilter();

        assertEquals(2, filter.binding.filterPreview.getRecyclerAdapter().getSelectPosition());
        assertTrue(row(filter, 2).isSelected());
        // The seek bar returns to 40, which matches the 0.4 intensity checked on the GL view
        // below.
        assertEquals(40, filter.binding.filterPreview.getBinding().seekBar.getProgress());
        assertEquals("@adjust contrast 1.5", ReflectionHelpers.getField(filter.binding.glView, "filterConfig"));
        assertEquals(0.4f, (float) ReflectionHelpers.getField(filter.binding.glView, "filterIntensity"), 1e-6f);
    }

    @Test
    public void backReturnsNoChoiceToThePreview() throws Exception {
        saveThirdFilterAt(40);
        MultiImageInfoData before = page();
        String info = before.getFilterInfo();
        String uri = before.getEditedUri();
        ImageFilterFragment filter = openFilter();
        // A different filter is tapped but never saved.
        tapFilter(filter, 3);

        // Back closes the filter screen without returning a result.
        device.back();

        assertTrue(main.getCurrentFragment() instanceof MultiEditPreviewFragment);
        assertEquals(info, page().getFilterInfo());
        // Both fields still hold what the earlier save left.
        assertEquals(uri, page().getEditedUri());
    }

    private ImageFilterFragment openFilter() {
        preview().binding.filterToolButton.performClick();
        device.settle();
        return (ImageFilterFragment) main.getCurrentFragment();
    }

    private void saveThirdFilterAt(int progress) {
        ImageFilterFragment filter = openFilter();
        tapFilter(filter, 2);
        SeekBar bar = filter.binding.filterPreview.getBinding().seekBar;
        // Calls the seek bar's listener directly with fromUser set to true, as a drag by the user
        // would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        filter.binding.closeButton.performClick();
        // a quick second tap sends no second result
        filter.binding.closeButton.performClick();
        // Settles only after both taps, so both reach the screen before any result is delivered.
        device.settle();
    }

    private void tapFilter(ImageFilterFragment filter, int position) {
        ((ImageFilterViewHolder) list(filter).findViewHolderForAdapterPosition(position)).getBinding().mainContentLayout.performClick();
        device.settle();
    }

    private static RecyclerView list(ImageFilterFragment filter) {
        // The recycler view that lists the filters inside the preview part of the screen.
        return filter.binding.filterPreview.getBinding().recyclerView;
    }

    private static View row(ImageFilterFragment filter, int position) {
        // Returns the same view that tapFilter clicks, so its selected state can be checked.
        return ((ImageFilterViewHolder) list(filter).findViewHolderForAdapterPosition(position)).getBinding().mainContentLayout;
    }

    private MultiEditPreviewFragment preview() {
        return (MultiEditPreviewFragment) main.getCurrentFragment();
    }

    private MultiImageInfoData page() {
        // Reads the preview's own list, so a returned result shows up without reopening the
        // screen.
        List<MultiImageInfoData> pages = ReflectionHelpers.getField(preview(), "multiImageInfoList");
        return pages.get(0);
    }

    private static String decodedType(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds makes the decoder fill only outMimeType and the sizes, without
        // loading pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outMimeType;
    }

    private void click(View view) {
        // Climbs from the given view to its nearest clickable ancestor and clicks that one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        device.settle();
    }

    /** The first view of the type (with the text, when given) in the tree. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When text is given, the view is cast to TextView, so a text match applies only to
        // TextViews.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Searches depth-first with children in order and returns the first match, or null when
        // there is none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
