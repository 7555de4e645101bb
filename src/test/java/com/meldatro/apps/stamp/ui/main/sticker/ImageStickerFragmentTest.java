/*
 * Drives the sticker editor end to end under Robolectric, as a user would. setUp launches the app,
 * picks one photo from the gallery and ends on the main activity. Each test opens the editor from
 * the preview through openEditor, acts through the picker dialog or the text dialog, and saves or
 * goes back. Helpers find views by type and text, click the nearest clickable ancestor or send
 * touch events, and call device.settle after every action before anything is read. What a save
 * wrote is read back from the page arguments of a reopened editor and from the PNG layer file it
 * points to.
 */
package com.meldatro.apps.stamp.ui.main.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ColorTextDialog;

import com.meldatro.apps.stamp.Device;
import com.fasterxml.jackson.core.type.TypeReference;
import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.data.StickerInfoData;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.meldatro.apps.stamp.ui.main.preview.MultiEditPreviewFragment;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import common.utils.JsonMapper;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * NATIVE graphics mode makes BitmapFactory and getPixel return real rendered pixels, which the
 * tint check on the saved layer depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class ImageStickerFragmentTest {
    // JUnit builds a new test instance per test, so each test gets its own Device and launch.
    private final Device device = new Device();
    // Set at the end of setUp; openEditor and the colour checks read from it.
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Installed before the photo is added and before launch, so the gallery can list the photo
        // when it opens.
        DeviceStandIns.install();
        DeviceStandIns.putPhoto("Camera/a.jpg", 800, 600, "2021:03:14 09:26:53");
        device.launch();
        // click climbs from the Gallery label to whichever ancestor has a click listener.
        click(find(device.top().getWindow().getDecorView(), TextView.class, "Gallery"));
        View gallery = device.top().getWindow().getDecorView();
        GridView grid = find(gallery, GridView.class, null);
        // Position 0 is the first grid cell, the photo added above; OK then confirms the pick and
        // hands control to the main activity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(find(gallery, TextView.class, "OK"));
        main = (MainActivity) device.top();
    }

    @Test
    public void pickedStickerIsAddedTintedAndSaved() throws Exception {
        ImageStickerFragment editor = openEditor(true);
        View pickerView = picker(editor).getDialog().getWindow().getDecorView();
        // Tab titles are read from each tab view's tvTitle, in strip order.
        assertEquals(Arrays.asList("1", "2"), tabTitles(pickerView));
        // the picker reaches down to the screen's bottom, not a negative or wrap height
        assertTrue(picker(editor).getDialog().getWindow().getAttributes().height > 0);

        // Picking a sticker closes the picker, which the next assertion checks.
        pickSecondStickerOfPackOne(editor);

        assertNull(picker(editor));
        // single also asserts that exactly one sticker is on the canvas.
        DrawableSticker sticker = (DrawableSticker) single(editor.getBinding().stickerView.getStickers());
        assertEquals("sticker_1_2", sticker.getResourceId());
        save(editor);
        // A reopened editor receives the page as saved, so its arguments show what the save
        // stored.
        MultiImageInfoData page = page(openEditor(true));
        // Sticker info is a JSON array of StickerInfoData, and it must hold exactly one entry
        // here.
        StickerInfoData saved = single(JsonMapper.getInstance().readValue(page.getStickerInfo(),
                new TypeReference<List<StickerInfoData>>() {}));
        assertEquals(Arrays.asList("image", "sticker_1_2", "#FF0000"),
                Arrays.asList(saved.getType(), saved.getResourceId(), saved.getTintColor()));
        // The sticker URI is a file URI, so its path names the rendered layer on disk.
        File layer = new File(Uri.parse(page.getStickerUri()).getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "stamp_temp"), layer.getParentFile());
        // the yellow placeholder is drawn red: its tint
        Bitmap png = BitmapFactory.decodeFile(layer.getPath());
        assertEquals(0xFFFF0000, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void textStickerTakesTheTextAndColour() {
        // Text mode opens the ColorTextDialog right away, with no picker.
        ImageStickerFragment editor = openEditor(false);

        enterRedText("ABC");

        TextSticker sticker = (TextSticker) single(editor.getBinding().stickerView.getStickers());
        assertEquals("ABC", sticker.getText());
        assertEquals(ContextCompat.getColor(main, R.color.red), sticker.getTextColor());
    }

    @Test
    public void reopenedEditorRestoresTheSavedStickers() {
        ImageStickerFragment editor = openEditor(true);
        pickSecondStickerOfPackOne(editor);
        save(editor);
        // The reopened editor already holds the saved image sticker; the text sticker added next
        // makes two.
        editor = openEditor(false);
        enterRedText("ABC");
        // Matrices are taken after both stickers exist and before the second save, so the restored
        // ones can be compared with zero tolerance.
        List<float[]> places = new ArrayList<>();
        for (Sticker sticker : editor.getBinding().stickerView.getStickers()) {
            places.add(sticker.getMatrixValue());
        }
        save(editor);

        editor = openEditor(false);
        // Text mode opens the text dialog again; dismissing it adds nothing, leaving only the
        // restored stickers.
        ShadowDialog.getLatestDialog().dismiss();

        List<Sticker> stickers = editor.getBinding().stickerView.getStickers();
        // Stickers come back in creation order: the image first, then the text.
        assertEquals(2, stickers.size());
        DrawableSticker image = (DrawableSticker) stickers.get(0);
        assertEquals("sticker_1_2", image.getResourceId());
        assertEquals("#FF0000", image.getTintColor());
        TextSticker text = (TextSticker) stickers.get(1);
        assertEquals("ABC", text.getText());
        assertEquals(ContextCompat.getColor(main, R.color.red), text.getTextColor());
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(places.get(i), stickers.get(i).getMatrixValue(), 0f);
        }
    }

    @Test
    public void whiteTextOpensOnTheWhiteOption() {
        openEditor(false);
        ColorTextDialog dialog = (ColorTextDialog) ShadowDialog.getLatestDialog();

        // With no earlier choice, the first radio option and white input text are selected.
        assertTrue(dialog.binding.radioFirst.isChecked());
        assertEquals(Color.WHITE, dialog.binding.inputText.getCurrentTextColor());
    }

    @Test
    public void emptyTextIsRefused() {
        ImageStickerFragment editor = openEditor(false);
        ColorTextDialog dialog = (ColorTextDialog) ShadowDialog.getLatestDialog();

        // tap sends real touch events, which a disabled button ignores, unlike performClick. The
        // first tap hits the empty field, and typing then clearing checks that the button goes
        // back to disabled.
        tap(dialog.binding.resetButton);
        dialog.binding.inputText.setText("A");
        dialog.binding.inputText.setText("");
        tap(dialog.binding.resetButton);

        assertTrue(dialog.isShowing());
        assertFalse(dialog.binding.resetButton.isEnabled());
        assertTrue(editor.getBinding().stickerView.getStickers().isEmpty());
    }

    @Test
    public void closingThePickerOrTheEditorKeepsNothing() {
        ImageStickerFragment editor = openEditor(true);
        // Records the result code of each picker result; 99 would mark a result that carried no
        // code.
        List<Integer> codes = new ArrayList<>();
        editor.getParentFragmentManager().setFragmentResultListener("REQUEST_IMAGE_STICKER_PHOTO", main,
                (key, result) -> codes.add(result.getInt(AppKeys.INSTANCE.resultCodeKey(), 99)));

        // find matches Close by text or by content description.
        click(find(picker(editor).getDialog().getWindow().getDecorView(), View.class, "Close"));
        assertNull(picker(editor));
        // Together with the Close button, this back makes two closings, and each posts code 0.
        editor.getBinding().stickerContainer.performClick();
        device.settle();
        device.back();

        assertNull(picker(editor));
        assertEquals(Arrays.asList(0, 0), codes);
        assertTrue(editor.getBinding().stickerView.getStickers().isEmpty());

        // This back leaves the editor for the preview, so the next openEditor starts fresh.
        device.back();
        // a picked sticker, then back instead of save
        editor = openEditor(true);
        pickSecondStickerOfPackOne(editor);
        device.back();

        assertTrue(main.getCurrentFragment() instanceof MultiEditPreviewFragment);
        // Back without saving leaves the page's sticker info as the empty string.
        assertEquals("", page(openEditor(true)).getStickerInfo());
    }

    /** Opens the editor from the preview in front, image mode (the picker opens) or text mode (the text dialog opens). */
    private ImageStickerFragment openEditor(boolean image) {
        MultiEditPreviewFragment preview = (MultiEditPreviewFragment) main.getCurrentFragment();
        (image ? preview.getBinding().stickerToolButton : preview.getBinding().textToolButton).performClick();
        // Settles first so the transaction to the editor has finished before the current fragment
        // is read.
        device.settle();
        return (ImageStickerFragment) main.getCurrentFragment();
    }

    private static MultiImageInfoData page(ImageStickerFragment editor) {
        // The page travels in the editor's arguments as a Parcelable under the photo multi-info
        // key.
        return editor.requireArguments().getParcelable(AppKeys.INSTANCE.photoMultiInfoKey());
    }

    private static ImageStickerDialogFragment picker(ImageStickerFragment editor) {
        // Returns the first picker in the parent manager, or null once it has been dismissed and
        // removed.
        for (Fragment fragment : editor.getParentFragmentManager().getFragments()) {
            if (fragment instanceof ImageStickerDialogFragment) {
                return (ImageStickerDialogFragment) fragment;
            }
        }
        return null;
    }

    private void pickSecondStickerOfPackOne(ImageStickerFragment editor) {
        // The picker's first child fragment is pack one's page. Cell index 1 is its second
        // sticker, and the first clickable view inside it is clicked.
        Fragment packOne = picker(editor).getChildFragmentManager().getFragments().get(0);
        View cell = find(packOne.requireView(), RecyclerView.class, null).getChildAt(1);
        click(find(cell, View.class, null));
    }

    /** In the text dialog: picks red, types the text and taps Done. */
    private void enterRedText(String text) {
        ColorTextDialog dialog = (ColorTextDialog) ShadowDialog.getLatestDialog();
        dialog.binding.radioSecond.performClick();
        dialog.binding.inputText.setText(text);
        tap(dialog.binding.resetButton);
    }

    private void save(ImageStickerFragment editor) {
        editor.getBinding().captureStickerButton.performClick();
        device.settle();
    }

    /** Clicks the view, or the nearest view around it that answers clicks. */
    private void click(View view) {
        // Precondition: some ancestor must have a listener, because the walk stops only there.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        device.settle();
    }

    /** A finger's tap: a disabled button ignores it. */
    private void tap(View view) {
        // DOWN and UP at point (1,1) with one timestamp form a tap. The view's own touch handling
        // then decides whether a click runs, so a disabled view does nothing.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        device.settle();
    }

    private static <T> T single(List<T> items) {
        assertEquals(1, items.size());
        return items.get(0);
    }

    private static List<String> tabTitles(View root) {
        List<String> titles = new ArrayList<>();
        // The TabLayout's first child is its strip of tab views; each tab uses a custom layout
        // holding tvTitle.
        ViewGroup strip = (ViewGroup) ((ViewGroup) find(root, com.google.android.material.tabs.TabLayout.class, null)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * The first view of the type under root: with text, the one showing that text or content
     * description; with View and no text, the first one that answers clicks.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // The null check on text picks the rule: with text, either the TextView text or the
        // content description must equal it. String.valueOf turns a missing description into
        // "null". Without text, any instance matches unless type is View itself, which also needs
        // a click listener.
        boolean match = type.isInstance(root) && (text != null
                ? text.equals(root instanceof TextView ? ((TextView) root).getText().toString() : null)
                        || text.equals(String.valueOf(root.getContentDescription()))
                : type != View.class || root.hasOnClickListeners());
        if (match) {
            return type.cast(root);
        }
        // Children are searched in order, depth first, so the first match in pre-order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
