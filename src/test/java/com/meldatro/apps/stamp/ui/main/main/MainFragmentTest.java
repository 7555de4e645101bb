/*
 * Robolectric tests of the home screen: the photo grid built from the media store, the action
 * cards shown when there are no photos, the fragment-result code that decides whether the grid is
 * rescanned, and the camera, gallery and settings entry points. Each test adds photos through
 * DeviceStandIns first, then launches the app and reads the MainScreenBinding of the fragment in
 * front. After every click or scroll the test calls device.settle() before it asserts. The camera
 * and gallery tests end on the multi-edit preview and check the photo list it was opened with.
 */
package com.meldatro.apps.stamp.ui.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.preview.MultiEditPreviewFragment;
import com.meldatro.apps.stamp.ui.setting.SettingActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import app.databinding.MainScreenBinding;
import constants.AppKeys;
import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;
import model.MultiImageInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class MainFragmentTest {
    // JUnit builds a new test object for each test, so every test starts with its own Device.
    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any putPhoto or launch the test makes.
        DeviceStandIns.install();
    }

    // Both casts throw ClassCastException when something else is in front, such as a picker, the
    // preview or the settings screen.
    static MainFragment home(Device device) {
        return (MainFragment) ((MainActivity) device.top()).getCurrentFragment();
    }

    // Photos put after this call are not in the grid until a rescan, which
    // onlyASavedEditRescansTheGrid relies on.
    private MainScreenBinding launch() {
        device.launch();
        return (MainScreenBinding) home(device).getBinding();
    }

    // No time zone is set, so the EXIF text is read as local time, the same way on both sides of
    // the date comparisons below.
    private static long millis(String exifDate) throws Exception {
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse(exifDate).getTime();
    }

    /** The photos the multi-edit preview in front was opened with. */
    private List<MultiImageInfoData> previewPhotos() {
        // The cast fails unless the preview is the current fragment, so this call also checks that
        // the navigation took place.
        MultiEditPreviewFragment preview = (MultiEditPreviewFragment) ((MainActivity) device.top()).getCurrentFragment();
        return preview.requireArguments().getParcelableArrayList(AppKeys.INSTANCE.multiImageInfoList());
    }

    @Test
    public void gridShowsTheMediaStorePhotosInThreeColumns() throws Exception {
        // 24 photos of 8 by 8 px with no EXIF date; the count only matters for the adapter size
        // and for giving the grid room to scroll.
        for (int i = 0; i < 24; i++) {
            DeviceStandIns.putPhoto("Camera/p" + i + ".jpg", 8, 8, null);
        }
        MainScreenBinding binding = launch();

        assertEquals(24, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) binding.recyclerView.getLayoutManager()).getSpanCount());
        View first = binding.recyclerView.getChildAt(0), second = binding.recyclerView.getChildAt(1);
        // The gap between two cells in a row must be exactly 4 dp in pixels, for example 4 px at
        // density 1 or 8 px at density 2.
        assertEquals(4 * device.app.getResources().getDisplayMetrics().density, second.getLeft() - first.getRight(), 0f);
        // With photos, the bottom bar shows and the action cards are INVISIBLE rather than GONE,
        // so they still take up layout space.
        assertEquals(View.VISIBLE, binding.bottomLayout.getVisibility());
        assertEquals(View.INVISIBLE, binding.actionLayout.getVisibility());
        // At the top of the grid the scroll arrow is GONE.
        View arrow = binding.scrollArrow.getMBinding().container;
        assertEquals(View.GONE, arrow.getVisibility());

        // A 500 px scroll down shows the arrow, and clicking it returns the arrow to GONE.
        binding.recyclerView.scrollBy(0, 500);
        device.settle();
        assertEquals(View.VISIBLE, arrow.getVisibility());

        arrow.performClick();
        device.settle();
        assertEquals(View.GONE, arrow.getVisibility());
    }

    @Test
    public void withoutPhotosBothCardsSlideIn() {
        // The reverse of the grid case: with an empty store the action cards show and the bottom
        // bar is invisible.
        MainScreenBinding binding = launch();
        assertEquals(View.VISIBLE, binding.actionLayout.getVisibility());
        assertEquals(View.INVISIBLE, binding.bottomLayout.getVisibility());

        // Return code 1 starts the card animation. Idling the main looper 100 ms leaves cardFirst
        // one screen width to the right and cardSecond one to the left; after settling, both are
        // at 0.
        rescanAfter("REQUEST_MULTI_EDIT_PREVIEW", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float width = device.app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, binding.cardFirst.getTranslationX(), 0f);
        assertEquals(-width, binding.cardSecond.getTranslationX(), 0f);
        device.settle();
        assertEquals(0f, binding.cardFirst.getTranslationX(), 0f);
        assertEquals(0f, binding.cardSecond.getTranslationX(), 0f);
    }

    @Test
    public void onlyASavedEditRescansTheGrid() throws Exception {
        MainScreenBinding binding = launch();
        // This photo is added after launch, so it only appears once the grid is rescanned.
        DeviceStandIns.putPhoto("Camera/a.jpg", 8, 8, null);

        // Code -1 leaves the grid as it was: the photo added above stays hidden and the cards stay
        // visible.
        rescanAfter("REQUEST_MULTI_EDIT_PREVIEW", -1);
        device.settle();
        assertEquals(View.VISIBLE, binding.actionLayout.getVisibility());

        // Code 1 rescans, and the single photo swaps the cards for the bottom bar.
        rescanAfter("REQUEST_MULTI_EDIT_PREVIEW", 1);
        device.settle();
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, binding.actionLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.bottomLayout.getVisibility());
    }

    /** The result a screen sends back to the home screen as it closes. */
    private void rescanAfter(String key, int code) {
        // The bundle holds only the return code under AppKeys returnCode. It is sent through the
        // home fragment's parent fragment manager under the given request key.
        Bundle result = new Bundle();
        result.putInt(AppKeys.INSTANCE.returnCode(), code);
        home(device).getParentFragmentManager().setFragmentResult(key, result);
    }

    @Test
    public void cameraPhotoOpensThePreviewWithItsDate() throws Exception {
        MainScreenBinding binding = launch();

        // The first card leads to the camera. The newest intent in device.external must be
        // ACTION_IMAGE_CAPTURE with an output Uri under the app's provider authority.
        binding.cardFirst.performClick();
        device.settle();

        Intent capture = device.external.get(device.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.meldatro.apps.stamp.provider", output.getAuthority());
        // the camera app writes its photo, with the EXIF date, and answers OK
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The test plays the camera app: it writes a JPEG to the output Uri, and this must create
        // exactly one file in DCIM/stamp_temp named stamp_, 8 digits, an underscore, 6 digits,
        // .jpg.
        try (OutputStream out = device.app.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "stamp_temp").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().matches("stamp_\\d{8}_\\d{6}\\.jpg"));
        // The EXIF date is written after the JPEG and before the answer, so the preview's date can
        // only come from this tag.
        ExifInterface exif = new ExifInterface(shots[0].getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2022:05:01 10:20:30");
        exif.saveAttributes();
        // The answer carries no data Intent, so the app has to work from the output Uri it chose
        // itself.
        device.answer(capture, Activity.RESULT_OK, null);

        List<MultiImageInfoData> photos = previewPhotos();
        assertEquals(1, photos.size());
        // The page's original Uri must be a media store row whose DATA column is the shot's path,
        // so the shot was registered in the store.
        try (Cursor row = device.app.getContentResolver().query(Uri.parse(photos.get(0).getOriginalUri()), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(shots[0].getPath(), row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
        }
        assertEquals(millis("2022:05:01 10:20:30"), photos.get(0).getDateTime());
    }

    @Test
    public void galleryPickOpensThePreviewWithIt() throws Exception {
        // Photo a is the older of the two.
        Uri older = DeviceStandIns.putPhoto("Camera/a.jpg", 40, 30, "2021:03:14 09:26:53");
        DeviceStandIns.putPhoto("Camera/b.jpg", 40, 30, "2021:03:15 09:26:53");
        MainScreenBinding binding = launch();

        // The right button opens the picker.
        binding.rightButton.performClick();
        device.settle();
        MatisseActivity picker = (MatisseActivity) device.top();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Clicking item position 1 must select a, the older photo.
        grid.performItemClick(null, 1, 1);
        // The first Button found in the picker's views is taken as its confirm button.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        device.settle();

        List<MultiImageInfoData> photos = previewPhotos();
        assertEquals(1, photos.size());
        assertEquals(older.toString(), photos.get(0).getOriginalUri());
        assertEquals(millis("2021:03:14 09:26:53"), photos.get(0).getDateTime());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        // The floating button opens SettingActivity on top.
        launch().fabButton.performClick();
        device.settle();

        assertTrue(device.top() instanceof SettingActivity);
    }

    // Depth-first pre-order search that returns the view itself or the first match in child order,
    // or null. Callers use the result directly, so a missing view ends in NullPointerException.
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
