/*
 * Robolectric tests, with native graphics so that bitmaps really decode and draw, of the
 * multi-edit preview and the StampSaveService it starts. openPreview navigates to the preview with
 * one page per Uri and keeps those page objects in pages. The tests read them after editing, so
 * they rely on the fragment updating those very objects. useTool clicks a tool, posts the result
 * that tool would send and pops back to the preview. The save tests click apply, run the service
 * from the intent the app started, wait in real time with settleUntil, then check DCIM/stamp, the
 * notifications, the toast and the grid. The last test starts the service directly with pages that
 * cannot be read.
 */
package com.meldatro.apps.stamp.ui.main.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.exifinterface.media.ExifInterface;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.services.file.StampSaveService;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.meldatro.apps.stamp.ui.main.main.MainFragment;
import com.meldatro.apps.stamp.ui.main.timestamp.TimestampFragment;
import com.meldatro.apps.stamp.view.TimestampView;

import common.utils.AppUtils;
import constants.AppKeys;
import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;
import model.MultiImageInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class MultiEditPreviewFragmentTest {
    // Timestamp info handed back by the stamp tool; the page must store it verbatim.
    private static final String STAMP = "{\"timestampName\":\"T1\",\"selectPosition\":1}";
    private final Device device = new Device();
    private final File stampDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "stamp");
    // Filled by openPreview; index 0 is the first page.
    private final ArrayList<MultiImageInfoData> pages = new ArrayList<>();
    private MainActivity main;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        DeviceStandIns.install();
    }

    @Test
    public void toolsOpenWithThePageInViewAndTheirResultsLandOnIt() throws Exception {
        // Tool outputs in button order: crop, filter, sticker. The text and timestamp entries are
        // null, because the text tool posts nothing and the timestamp result is read from
        // timestampInfo.
        String[] made = {DeviceStandIns.putPhoto("stamp_temp/crop.jpg", 300, 300, null).toString(),
                DeviceStandIns.putPhoto("stamp_temp/filter.jpg", 300, 300, null).toString(),
                DeviceStandIns.putPhoto("stamp_temp/sticker.png", 300, 300, null).toString(), null, null};
        // Two pages, one landscape and one portrait.
        MultiEditPreviewFragment preview = openPreview(DeviceStandIns.putPhoto("Camera/a.jpg", 800, 600, null),
                DeviceStandIns.putPhoto("Camera/b.jpg", 600, 800, null));
        RecyclerView list = preview.binding.thumbnailList;
        assertTrue(device.texts().contains("1/2"));
        // half way between the pages none is completely visible: the first stays current
        list.scrollBy(list.getWidth() / 2, 0);
        device.settle();
        assertTrue(device.texts().contains("1/2"));
        list.scrollToPosition(1);
        device.settle();
        assertTrue(device.texts().contains("2/2"));

        // Parallel arrays indexed by tool: button, destination id, expected sticker type, and the
        // result key it posts, where null means no result.
        View[] buttons = {preview.binding.cropToolButton, preview.binding.filterToolButton, preview.binding.stickerToolButton,
                preview.binding.textToolButton, preview.binding.timestampToolButton};
        int[] tools = {R.id.navigation_photo_edit, R.id.navigation_multi_edit_preview_detail, R.id.navigation_multi_edit_photo_editor,
                R.id.navigation_multi_edit_photo_editor, R.id.navigation_multi_edit_photo_timestamp};
        String[] stickerTypes = {null, null, "image", "text", null};
        String[] results = {"REQUEST_PHOTO_CROP", "REQUEST_FILTER_PHOTO", "REQUEST_STICKER_PHOTO", null, "REQUEST_TIMESTAMP_PHOTO"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            device.settle();
            // getBackStackEntry throws if that destination is not on the back stack, so this also
            // checks where the click navigated.
            Bundle args = nav.getBackStackEntry(tools[i]).getArguments();
            MultiImageInfoData sent = args.getParcelable(AppKeys.INSTANCE.photoInfoKey());
            // The crop tool (index 0) gets the photo as a "photoPath" string; the others get a
            // MultiImageInfoData. All must carry page 2's Uri, because page 2 is current.
            assertEquals(pages.get(1).getPhotoUri(), i == 0 ? args.getString("photoPath") : sent.getPhotoUri());
            assertEquals(stickerTypes[i], args.getString(AppKeys.INSTANCE.typeKey()));
            if (results[i] != null) {
                // what the tool hands back when the user saves there
                Bundle result = new Bundle();
                // -1, the value of Activity.RESULT_OK, marks a save. Every bundle carries all five
                // extras, and each tool's handler picks what it needs.
                result.putInt(AppKeys.INSTANCE.resultCodeKey(), -1);
                result.putString("uri", made[i]);
                result.putString("imageFilterInfo", "{\"intensity\":1}");
                result.putString("stickerInfo", "[]");
                result.putString("timestampInfo", STAMP);
                preview.getParentFragmentManager().setFragmentResult(results[i], result);
            }
            // Pops back to the preview and keeps the preview itself on the stack.
            nav.popBackStack(R.id.navigation_multi_edit_preview, false);
            device.settle();
        }

        // Only page 2 changes: type 1, crop output as its original, filter output as edited,
        // sticker output and info, and the stamp.
        MultiImageInfoData second = pages.get(1);
        assertEquals(1, second.getType());
        assertEquals(made[0], second.getOriginalUri());
        assertEquals(made[1], second.getEditedUri());
        assertEquals("{\"intensity\":1}", second.getFilterInfo());
        assertEquals(made[2], second.getStickerUri());
        assertEquals("[]", second.getStickerInfo());
        assertEquals(STAMP, second.getTimestampInfo());
        MultiImageInfoData first = pages.get(0);
        assertEquals(0, first.getType());
        // Page 1 is untouched, and its unset fields read as empty strings, not null.
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(first.getEditedUri(), first.getStickerInfo(), first.getTimestampInfo()));
        assertTrue(device.texts().contains("2/2"));
    }

    @Test
    public void applySavesEveryPageWithItsOwnStampAndReturnsToTheGrid() throws Exception {
        // A 2000 by 1500 photo tagged ROTATE_90 is 1500 by 2000 when upright; scaled to a height
        // of 1440 that gives 1500 × 1440 / 2000 = 1080 wide.
        Uri a = DeviceStandIns.putPhoto("Camera/a.jpg", 2000, 1500, "2021:03:14 09:26:53");
        ExifInterface exif = new ExifInterface(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/a.jpg").getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri cropped = DeviceStandIns.putPhoto("stamp_temp/crop.jpg", 500, 500, null);
        MultiEditPreviewFragment preview = openPreview(a, DeviceStandIns.putPhoto("Camera/b.jpg", 600, 800, null));
        // a.jpg, crop.jpg and b.jpg; the two saved files should bring the count to 5.
        int gridBefore = 3; // the three photos above
        RecyclerView list = preview.binding.thumbnailList;
        // page 1 gets a timestamp, page 2 a crop and no timestamp
        useTool(preview.binding.timestampToolButton, "REQUEST_TIMESTAMP_PHOTO", "timestampInfo", STAMP);
        list.scrollToPosition(1);
        device.settle();
        useTool(preview.binding.cropToolButton, "REQUEST_PHOTO_CROP", "uri", cropped.toString());
        // and a sticker layer: its top half red
        Bitmap layer = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        canvas.clipRect(0, 0, 500, 250);
        canvas.drawColor(Color.RED);
        File layerFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "stamp_temp/layer.png");
        try (FileOutputStream out = new FileOutputStream(layerFile)) {
            layer.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        useTool(preview.binding.textToolButton, "REQUEST_STICKER_PHOTO", "uri", Uri.fromFile(layerFile).toString());
        list.scrollToPosition(0);
        device.settle();

        // Apply must start the service; getNextStartedService returns null if it did not.
        preview.binding.applyButton.performClick();
        device.settle();
        ServiceController<StampSaveService> service = startSaveService();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // While it runs, the service posts a foreground notification on the STAMP_SAVE channel.
        assertNotNull(notifications.getNotificationChannel("STAMP_SAVE"));
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        settleUntil(() -> main.getCurrentFragment() instanceof MainFragment);

        // Once done, no notification is left, the service has stopped itself and the finish toast
        // is shown.
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(main.getString(R.string.tv_save_finished_text), ShadowToast.getTextOfLatestToast());

        File[] saved = stampDir.listFiles();
        // File paths sort by name, so page 1's file is taken to be the first in order.
        Arrays.sort(saved);
        assertEquals(2, saved.length);
        assertTrue(saved[0].getName().matches("stamp_\\d+\\.jpg"));
        // page 1: turned upright by its EXIF, scaled to 1440 px, with its timestamp's white text
        Bitmap first = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Arrays.asList(1080, 1440), Arrays.asList(first.getWidth(), first.getHeight()));
        // More than 1000 high-blue pixels are counted as the timestamp's white text.
        assertTrue(whitePixels(first) > 1000);
        // page 2: the cropped image under its sticker layer, without page 1's timestamp
        Bitmap second = BitmapFactory.decodeFile(saved[1].getPath());
        assertEquals(Arrays.asList(500, 500), Arrays.asList(second.getWidth(), second.getHeight()));
        // Pixel (250, 100) is in the red half of the layer.
        assertTrue(Color.red(second.getPixel(250, 100)) > 0xe0 && Color.green(second.getPixel(250, 100)) < 0x20);
        // Pixel (250, 400) shows the cropped image through the layer's transparent half, with
        // green near 0x88, give or take 8.
        assertEquals(0x88, Color.green(second.getPixel(250, 400)), 8);
        // No white pixels: page 1's timestamp did not carry over to page 2.
        assertEquals(0, whitePixels(second));

        MainFragment grid = (MainFragment) main.getCurrentFragment();
        assertEquals(gridBefore + 2, grid.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aStampChosenInTheStampToolIsSavedWhereThePreviewShowsItAndTheSaveAdvancesTheAdCount() throws Exception {
        // 640 by 960 photo whose EXIF date must appear in the preview as "2020.12.31 23:59".
        DeviceStandIns.putPhoto("Camera/a.jpg", 640, 960, "2020:12:31 23:59:00");
        main = (MainActivity) device.launch();
        int interval = AppKeys.INSTANCE.adInterval();
        // The ad counter starts at exactly the interval; after the save it must be one higher,
        // with no other screen or external intent opened.
        AppUtils.Companion.setIntPref(main, "RANDOM_INTERSTITIAL_AD_COUNT", interval);
        // the gallery card, then the picker's first photo and OK
        ((MainFragment) main.getCurrentFragment()).binding.cardSecond.performClick();
        device.settle();
        // Inside the picker's root, child 0 is the bar, whose last child is the confirm button,
        // and child 1 is the grid.
        ViewGroup picker = (ViewGroup) ((ViewGroup) device.top().findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) picker.getChildAt(1)).performItemClick(null, 0, 0);
        ViewGroup bar = (ViewGroup) picker.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        device.settle();
        MultiEditPreviewFragment preview = (MultiEditPreviewFragment) main.getCurrentFragment();
        // the stamp tool: style T2, then its save button
        preview.binding.timestampToolButton.performClick();
        device.settle();
        TimestampFragment tool = (TimestampFragment) main.getCurrentFragment();
        RecyclerView styles = tool.getBinding().timestampMenuView.getBinding().recyclerView;
        ((ViewGroup) styles.findViewHolderForAdapterPosition(2).itemView).getChildAt(0).performClick();
        device.settle();
        ArrayList<View> save = new ArrayList<>();
        // The save button is matched by its content description.
        tool.getBinding().toolbar.findViewsWithText(save, main.getString(R.string.save), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        save.get(0).performClick();
        device.settle();
        // where the page shows the stamp, as a share of its stamp view (the overlay)
        View page = ((MultiEditPreviewFragment) main.getCurrentFragment()).binding.thumbnailList;
        ArrayList<View> shownText = new ArrayList<>();
        // The loop climbs to the enclosing TimestampView; past the root the parent is not a View,
        // and the cast then throws.
        page.findViewsWithText(shownText, "2020.12.31 23:59", View.FIND_VIEWS_WITH_TEXT);
        View text = shownText.get(0);
        View overlay = (View) text.getParent();
        while (!(overlay instanceof TimestampView)) {
            overlay = (View) overlay.getParent();
        }
        // Window positions of the text and of the overlay, so that their difference is the text's
        // offset inside the overlay.
        int[] at = new int[2], origin = new int[2];
        text.getLocationInWindow(at);
        overlay.getLocationInWindow(origin);

        preview.binding.applyButton.performClick();
        device.settle();
        startSaveService();
        settleUntil(() -> main.getCurrentFragment() instanceof MainFragment);

        assertEquals(1, stampDir.listFiles().length);
        Bitmap saved = BitmapFactory.decodeFile(stampDir.listFiles()[0].getPath());
        // Maps the on-screen text box into the saved image. For example, an overlay 320 px wide
        // with a 640 px saved width gives scale 2, so a text offset of (20, 400) becomes a crop
        // starting at (40, 800).
        float scale = saved.getWidth() / (float) overlay.getWidth();
        Bitmap shown = Bitmap.createBitmap(saved, (int) ((at[0] - origin[0]) * scale), (int) ((at[1] - origin[1]) * scale),
                (int) (text.getWidth() * scale), (int) (text.getHeight() * scale));
        assertTrue(whitePixels(shown) > 50);
        assertEquals(interval + 1, AppUtils.Companion.getIntPref(main, "RANDOM_INTERSTITIAL_AD_COUNT", 1));
        assertEquals(1, device.stack.size());
        assertTrue(device.external.isEmpty());
    }

    @Test
    public void pagesWhoseImageCannotBeReadAreLeftOutAndTheOthersAreSaved() throws Exception {
        // Three pages: a Uri with no media store row, a registered file overwritten with 3 bytes,
        // and a readable 600 by 800 photo.
        MultiImageInfoData missing = new MultiImageInfoData();
        missing.setPath("content://media/external/images/media/99");
        MultiImageInfoData broken = new MultiImageInfoData();
        broken.setPath(DeviceStandIns.putPhoto("Camera/broken.jpg", 10, 10, null).toString());
        java.nio.file.Files.write(new File(stampDir.getParentFile(), "Camera/broken.jpg").toPath(), new byte[]{1, 2, 3});
        MultiImageInfoData readable = new MultiImageInfoData();
        readable.setPath(DeviceStandIns.putPhoto("Camera/b.jpg", 600, 800, null).toString());
        android.content.Intent intent = new android.content.Intent(device.app, StampSaveService.class)
                .setAction("com.meldatro.apps.stampSTAMP_SAVE_START")
                .putParcelableArrayListExtra(AppKeys.imageListKey, new ArrayList<>(Arrays.asList(missing, broken, readable)));
        ServiceController<StampSaveService> service = Robolectric.buildService(StampSaveService.class, intent).create().startCommand(0, 1);
        // The toast is taken as the sign that the save has finished.
        settleUntil(() -> ShadowToast.getLatestToast() != null);

        // Only the readable page is written, which its width of 600 confirms.
        assertEquals(1, stampDir.listFiles().length);
        assertEquals(600, BitmapFactory.decodeFile(stampDir.listFiles()[0].getPath()).getWidth());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    /**
     * Opens the preview with one page per photo, with the arguments MainFragment sends, through the
     * NavController of the MainActivity the app started: the app's own pickers hand one photo at a time.
     */
    private MultiEditPreviewFragment openPreview(Uri... photos) {
        main = (MainActivity) device.launch();
        for (Uri photo : photos) {
            MultiImageInfoData page = new MultiImageInfoData();
            page.setPath(photo.toString());
            pages.add(page);
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList(AppKeys.INSTANCE.multiImageInfoList(), pages);
        args.putInt(AppKeys.INSTANCE.startPosition(), 0);
        args.putInt(AppKeys.INSTANCE.entryCode(), 1);
        args.putInt("cropMode", AppKeys.CropMode.SQUARE.getCode());
        args.putInt("isCropRatio", 1);
        args.putInt("requestCode", 12);
        // Kept in nav for useTool and for popping back to the preview.
        nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).getNavController();
        nav.navigate(R.id.action_mainFragment_to_multiEdit_pagerFragment, args);
        device.settle();
        return (MultiEditPreviewFragment) main.getCurrentFragment();
    }

    /** Opens a tool from the preview, and comes back with what the tool hands back when the user saves there. */
    private void useTool(View button, String request, String key, String value) {
        button.performClick();
        device.settle();
        Bundle result = new Bundle();
        result.putInt(AppKeys.INSTANCE.resultCodeKey(), -1);
        result.putString(key, value);
        // Posted while the tool is still in front, through its parent fragment manager, before the
        // pop.
        main.getCurrentFragment().getParentFragmentManager().setFragmentResult(request, result);
        nav.popBackStack(R.id.navigation_multi_edit_preview, false);
        device.settle();
    }

    /** The device runs the save service the app started. */
    private ServiceController<StampSaveService> startSaveService() {
        // getNextStartedService consumes the app's pending start intent; the service is then
        // created and given one start command.
        return Robolectric.buildService(StampSaveService.class, shadowOf(device.app).getNextStartedService()).create().startCommand(0, 1);
    }

    private void settleUntil(BooleanSupplier done) {
        // the save runs on real threads, so the wait is in real time: up to a minute
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            device.settle();
        }
    }

    private static int whitePixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Tests only the low byte of the ARGB int, the blue channel, against 0xe0. White
                // counts; the red layer (blue 0) does not.
                count += (bitmap.getPixel(x, y) & 0xff) > 0xe0 ? 1 : 0;
            }
        }
        return count;
    }
}
