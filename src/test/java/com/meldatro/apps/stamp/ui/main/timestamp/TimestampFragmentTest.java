/*
 * Drives the date and time stamp screen end to end under Robolectric. open adds the photo,
 * launches the app, picks the photo in the Matisse gallery and presses the preview's stamp button.
 * Tests then pick styles from the menu RecyclerView and answer MaterialDialogs. Results are
 * checked in the app's SharedPreferences, through prefs, and in the text drawn by the sub view
 * tagged timestampSubView. press and clickRow idle the main looper after each click so dialog
 * callbacks finish before assertions; row forces a measure and layout so list items exist to
 * click.
 */
package com.meldatro.apps.stamp.ui.main.timestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.databinding.FilterMenuBaseBinding;
import app.databinding.FragmentTimestampBinding;
import app.databinding.MultiEditPreviewBinding;
import app.timestamp.DateTimeSelectView;
import app.timestamp.ShadowSwitchView;
import app.timestamp.TimestampFormatView;
import app.timestamp.TimestampStyleView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.datetime.DatePickerExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.data.TimestampData;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date/time stamp screen, reached as a user does: a photo taken 2021-03-14 09:26:53, picked in
 * the gallery, then the preview's stamp button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class TimestampFragmentTest {
    // A new Device per test instance, so every test launches its own app.
    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        // The photo is added only in open, so a test can write preferences before launch, as two
        // tests below do.
        DeviceStandIns.install();
    }

    @Test
    public void aPickedStyleDrawsThePhotosTime() throws Exception {
        TimestampFragment fragment = open();
        RecyclerView list = menu(fragment).recyclerView;
        // Eleven styles, ORIGINAL then T1 to T10, in adapter order.
        String[] names = {"ORIGINAL", "T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10"};
        assertEquals(names.length, list.getAdapter().getItemCount());

        pickStyle(fragment, 3);

        assertEquals("T3", stamp(fragment).timestampName);
        // With the default formats, the date uses dots and the time stops at minutes.
        assertEquals("2021.03.14 09:26", text(fragment));
        // every style draws that time in its own layout, ORIGINAL none
        for (int i = 0; i < names.length; i++) {
            pickStyle(fragment, i);
            assertEquals(names[i], ((TimestampData) menuItem(fragment, i)).getName());
            assertEquals(names[i], stamp(fragment).timestampName);
            String shown = String.join(" ", texts(stamp(fragment)));
            // The style name is the failure message. ORIGINAL (i = 0) must show neither date form,
            // and every other style must show one of them.
            assertEquals(names[i], i > 0, shown.contains("2021.03.14") || shown.contains("Mar 14, 2021"));
        }
    }

    @Test
    public void eachMenuChoiceIsStoredAndRedrawsTheStamp() throws Exception {
        TimestampFragment fragment = open();
        pickStyle(fragment, 3);
        // Defaults before any menu choice: black shadow and white text.
        assertEquals(Color.BLACK, stamp(fragment).timestampView.getShadowColor());
        assertEquals(Color.WHITE, stamp(fragment).timestampView.getCurrentTextColor());

        // cancel keeps what was there
        menu(fragment).firstButton.performClick();
        // The switch is toggled but the dialog is cancelled, so the preference is never written.
        MaterialDialog shadow = dialog();
        ((ShadowSwitchView) DialogCustomViewExtKt.getCustomView(shadow)).getBinding().switchControl.performClick();
        press(shadow, WhichButton.NEGATIVE);
        assertFalse(prefs().contains("TIMESTAMP_TIME_SHADOW"));
        assertEquals(Color.BLACK, stamp(fragment).timestampView.getShadowColor());

        menu(fragment).firstButton.performClick();
        shadow = dialog();
        ((ShadowSwitchView) DialogCustomViewExtKt.getCustomView(shadow)).getBinding().switchControl.performClick();
        press(shadow, WhichButton.POSITIVE);
        // getBoolean defaults to true, so reading false proves a value was written, and the shadow
        // colour becomes transparent.
        assertFalse(prefs().getBoolean("TIMESTAMP_TIME_SHADOW", true));
        assertEquals(Color.TRANSPARENT, stamp(fragment).timestampView.getShadowColor());

        menu(fragment).secondButton.performClick();
        MaterialDialog format = dialog();
        TimestampFormatView formats = (TimestampFormatView) DialogCustomViewExtKt.getCustomView(format);
        // Each format row is the parent of its title or time text; entry 3 and entry 1 are chosen,
        // giving the keys asserted below.
        chooseFromList((View) formats.getBinding().titleText.getParent(), 3);
        chooseFromList((View) formats.getBinding().timeText.getParent(), 1);
        press(format, WhichButton.POSITIVE);
        assertEquals("DF010004", prefs().getString("TIMESTAMP_DATE_FORMAT_KEY", null));
        assertEquals("TF010002", prefs().getString("TIMESTAMP_TIME_FORMAT_KEY", null));
        // The two chosen formats render dashes and seconds.
        assertEquals("2021-03-14 09:26:53", text(fragment));

        menu(fragment).fourthButton.performClick();
        MaterialDialog colors = dialog();
        // The twelfth preset of the colour grid is confirmed, and both the preference and the
        // drawn text become Color.RED.
        clickRow(colors.getView().findViewById(com.afollestad.materialdialogs.color.R.id.colorPresetGrid), 11);
        press(colors, WhichButton.POSITIVE);
        assertEquals(Color.RED, prefs().getInt("TIMESTAMP_COLOR", 0));
        assertEquals(Color.RED, stamp(fragment).timestampView.getCurrentTextColor());
    }

    @Test
    public void saveHandsTheStyleToThePreviewAndBackHandsNothing() throws Exception {
        TimestampFragment fragment = open();
        pickStyle(fragment, 3);
        // Back without saving leaves the preview showing no stamp text.
        device.back();
        assertFalse(device.texts().contains("2021.03.14 09:26"));

        fragment = reopen();
        // Timestamp info is still the empty string after that back.
        assertEquals("", fragment.multiImageInfo.getTimestampInfo());
        pickStyle(fragment, 3);
        // The save action is the first child of the toolbar's second child.
        View save = ((ViewGroup) ((FragmentTimestampBinding) fragment.getBinding()).toolbar.getChildAt(1)).getChildAt(0);
        save.performClick();
        // a quick second tap and a back press before the result goes: one result, one screen closed
        save.performClick();
        device.top().onBackPressed();
        device.settle();
        // the preview's page now carries the stamp
        assertTrue(device.texts().contains("2021.03.14 09:26"));

        fragment = reopen();
        // Saved info is JSON of the selected position and style name. Whitespace is stripped so
        // layout differences don't matter.
        assertEquals("{\"selectPosition\":3,\"timestampName\":\"T3\"}",
                fragment.multiImageInfo.getTimestampInfo().replaceAll("\\s", ""));
        // Reopening restores both the menu selection and the drawn text from that info.
        assertEquals(3, fragment.getBinding().timestampMenuView.getRecyclerAdapter().getSelectPosition());
        assertEquals("2021.03.14 09:26", text(fragment));
    }

    @Test
    public void theTimeComesFromThePhotoTheClockOrAPickedDateAndTime() throws Exception {
        // Written before open so the first drawing already uses the seconds format.
        prefs().edit().putString("TIMESTAMP_TIME_FORMAT_KEY", "TF010002").commit();
        TimestampFragment fragment = open();
        pickStyle(fragment, 3);
        assertEquals("2021.03.14 09:26:53", text(fragment));

        DateTimeSelectView source = openTimeSource(fragment);
        // With no stored choice, the source starts on the second option, the photo's own time.
        assertTrue(source.getBinding().radioSecond.isChecked());
        source.getBinding().radioFirst.performClick();
        press(dialog(), WhichButton.POSITIVE);
        assertEquals("CURRENT_TIME", prefs().getString("TIMESTAMP_TIME_TYPE", null));
        String first = text(fragment);
        // Sleeping two seconds, then settling, lets the clock redraw with a later second. The
        // shown time, parsed in the same pattern, must lie within five seconds of now.
        Thread.sleep(2000);
        device.settle();
        // the clock ticks: a later second, close to now
        assertNotEquals(first, text(fragment));
        long shown = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).parse(text(fragment)).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 5000);

        source = openTimeSource(fragment);
        MaterialDialog sourceDialog = dialog();
        source.getBinding().radioThird.performClick();
        source.getBinding().actionButton.performClick();
        MaterialDialog datePicker = dialog();
        // Idling lets the date picker lay out its day cells before "15" is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        find(datePicker.getView(), "15").performClick();
        Calendar day = DatePickerExtKt.selectedDate(datePicker);
        press(datePicker, WhichButton.POSITIVE);
        MaterialDialog timePicker = dialog();
        TimePicker clock = timePicker.getView().findViewById(com.afollestad.materialdialogs.datetime.R.id.datetimeTimePicker);
        clock.setHour(8);
        clock.setMinute(30);
        press(timePicker, WhichButton.POSITIVE);
        press(sourceDialog, WhichButton.POSITIVE);
        assertEquals("SELECT_TIME", prefs().getString("TIMESTAMP_TIME_TYPE", null));
        // Only year and month come from the picker's date; the day is the 15 clicked, and the time
        // is 08:30:00 in the seconds format.
        assertEquals(new SimpleDateFormat("yyyy.MM.", Locale.US).format(day.getTime()) + "15 08:30:00", text(fragment));

        source = openTimeSource(fragment);
        source.getBinding().radioSecond.performClick();
        press(dialog(), WhichButton.POSITIVE);
        assertEquals("PHOTO_TIME", prefs().getString("TIMESTAMP_TIME_TYPE", null));
        assertEquals("2021.03.14 09:26:53", text(fragment));
    }

    @Test
    public void aPhotoWithNoPickedTimeStartsFromNow() throws Exception {
        // an earlier session chose "pick a time"; this photo has no picked time yet
        prefs().edit().putString("TIMESTAMP_TIME_TYPE", "SELECT_TIME").commit();
        TimestampFragment fragment = open();
        // Now is truncated to the minute, for example 10:15:42.500 becomes 10:15:00.000. A picked
        // time rounded down to the minute still meets the lower bound.
        long before = System.currentTimeMillis() / 60000 * 60000;

        pickStyle(fragment, 3);

        // Picking a style with no earlier picked time stores one on the page.
        Long picked = fragment.multiImageInfo.getSelectTime();
        assertNotNull(picked);
        assertTrue(picked >= before && picked <= System.currentTimeMillis());
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US).format(picked), text(fragment));
    }

    // -- the user's part --

    private TimestampFragment open() throws Exception {
        // Each call adds the photo and launches again; reopen alone reuses the running app.
        DeviceStandIns.putPhoto("Camera/a.jpg", 400, 300, "2021:03:14 09:26:53");
        device.launch();
        ((View) find(device.top().getWindow().getDecorView(), "Gallery").getParent()).performClick();
        device.settle();
        MatisseActivity picker = (MatisseActivity) device.top();
        // The content's first child holds the gallery layout, and its second child is the photo
        // grid.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) content.getChildAt(1)).performItemClick(null, 0, 0);
        find(content, "OK").performClick();
        device.settle();
        return reopen();
    }

    /** The preview's stamp button. */
    private TimestampFragment reopen() {
        MainActivity main = (MainActivity) device.top();
        ((MultiEditPreviewBinding) ((BaseFragment) main.getCurrentFragment()).getBinding()).timestampToolButton.performClick();
        device.settle();
        return (TimestampFragment) main.getCurrentFragment();
    }

    private void pickStyle(TimestampFragment fragment, int position) {
        ((ViewGroup) row(menu(fragment).recyclerView, position)).getChildAt(0).performClick();
        device.settle();
    }

    private DateTimeSelectView openTimeSource(TimestampFragment fragment) {
        menu(fragment).thirdButton.performClick();
        return (DateTimeSelectView) DialogCustomViewExtKt.getCustomView(dialog());
    }

    /** Opens a format list from its row, picks an entry and confirms it. */
    private static void chooseFromList(View formatRow, int position) {
        formatRow.performClick();
        MaterialDialog list = dialog();
        clickRow(DialogListExtKt.getRecyclerView(list), position);
        press(list, WhichButton.POSITIVE);
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return device.app.getSharedPreferences("com.samplestudio.apps.stamp", 0);
    }

    private static FilterMenuBaseBinding menu(TimestampFragment fragment) {
        return fragment.getBinding().timestampMenuView.getBinding();
    }

    private static Object menuItem(TimestampFragment fragment, int position) {
        // Each adapter item wraps its data; style rows hold TimestampData.
        return fragment.getBinding().timestampMenuView.getRecyclerAdapter().getItems().get(position).getData();
    }

    private static TimestampStyleView stamp(TimestampFragment fragment) {
        // The stamp is looked up by tag because the container holds it as a sub view.
        return (TimestampStyleView) fragment.getBinding().timestampView.findViewWithTag("timestampSubView");
    }

    private static String text(TimestampFragment fragment) {
        return stamp(fragment).timestampView.getText().toString();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(MaterialDialog dialog, WhichButton which) {
        DialogActionExtKt.getActionButton(dialog, which).performClick();
        // Idling runs the posted dialog callbacks before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout. Measuring within 1000 by 1000 and laying out
        // creates the view holder, which would otherwise be null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Visibility is checked per view, so children of a hidden group are still searched; only a
        // visible TextView can match.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Empty texts are skipped, and the results are collected in pre-order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
