/*
 * Robolectric tests of the full-screen photo pager opened from the home grid. setUp stores three
 * dated photos, launches, taps grid position 1 and settles, so every test starts in PhotoFragment
 * showing picked. The helpers cast the current fragment on each call, so they always reflect
 * whichever screen is in front at that moment. The tests cover the pager's layout, sharing the
 * page in view, a confirmed delete followed by a rescan, and going back without a rescan.
 */
package com.meldatro.apps.stamp.ui.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.meldatro.apps.stamp.Device;
import com.meldatro.apps.stamp.ui.main.main.MainActivity;
import com.meldatro.apps.stamp.ui.main.main.MainFragment;
import com.meldatro.apps.stamp.ui.main.main.MainFragmentTest;

import adapters.MultiEditAdapter;
import app.databinding.PhotoFragmentBinding;
import device.DeviceStandIns;
import device.ShadowImagesMedia;
import device.ShadowMediaScanner;
import model.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaScanner.class, ShadowImagesMedia.class})
public class PhotoFragmentTest {
    private final Device device = new Device();
    // a.jpg, the page after picked in the pager.
    private Uri oldest;
    // b.jpg, the page the tests open.
    private Uri picked;

    /** Three photos in the media store, the grid shows them newest first; the user opens the middle one. */
    @Before
    public void setUp() throws Exception {
        DeviceStandIns.install();
        oldest = DeviceStandIns.putPhoto("Camera/a.jpg", 40, 30, "2021:03:14 09:26:53");
        picked = DeviceStandIns.putPhoto("Camera/b.jpg", 40, 30, "2021:03:15 09:26:53");
        DeviceStandIns.putPhoto("Camera/c.jpg", 40, 30, "2021:03:16 09:26:53");
        device.launch();
        // The grid is newest first (c, b, a), so position 1 is picked.
        // findViewHolderForAdapterPosition returns null if that cell has not been laid out.
        grid().findViewHolderForAdapterPosition(1).itemView.performClick();
        device.settle();
    }

    // Returns Object so that each caller casts to the fragment it expects; a wrong screen in front
    // throws ClassCastException.
    private Object front() {
        return ((MainActivity) device.top()).getCurrentFragment();
    }

    private RecyclerView grid() {
        return ((MainFragment) front()).getBinding().recyclerView;
    }

    private PhotoFragmentBinding viewer() {
        return ((PhotoFragment) front()).getBinding();
    }

    @Test
    public void gridItemOpensThePagerAtIt() {
        RecyclerView pager = viewer().recyclerView;
        LinearLayoutManager layout = (LinearLayoutManager) pager.getLayoutManager();

        // All three photos go into a horizontal, snapping pager that opens wholly on index 1.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(RecyclerView.HORIZONTAL, layout.getOrientation());
        assertTrue(pager.getOnFlingListener() instanceof LinearSnapHelper);
        assertEquals(1, layout.findFirstCompletelyVisibleItemPosition());
        // Item 1's data must be an ImageItem carrying the picked Uri.
        ImageItem shown = (ImageItem) ((MultiEditAdapter) pager.getAdapter()).getItemList().get(1).getData();
        assertEquals(picked.toString(), shown.getUri());
    }

    @Test
    public void shareSendsTheShownPhotoThroughAChooser() {
        RecyclerView pager = viewer().recyclerView;
        // One full page width moves the pager from picked to oldest.
        pager.scrollBy(pager.getWidth(), 0);
        device.settle();
        // a swipe back under way: no photo is wholly in view
        pager.scrollBy(-pager.getWidth() / 2, 0);

        // Although half of picked is back in view, the shared stream must be oldest, the page the
        // pager had settled on.
        viewer().selectButton.performClick();
        device.settle();

        // The newest external intent must be a chooser wrapping ACTION_SEND of type image/jpg.
        Intent chooser = device.external.get(device.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals(oldest, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void confirmedDeleteRemovesThePhotoAndTheGridRescans() {
        // The file behind picked, which the delete must remove.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/b.jpg");

        // The back button asks for confirmation, and the dialog's positive button confirms the
        // delete.
        viewer().backButton.performClick();
        device.settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // the delete runs on a background thread, then the viewer closes
        for (int i = 0; i < 20 && !(front() instanceof MainFragment); i++) {
            device.settle();
        }

        // The file, its media store row and its grid cell must all be gone.
        assertFalse(file.exists());
        try (Cursor cursor = device.app.getContentResolver().query(picked, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
        assertTrue(front() instanceof MainFragment);
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void backWithoutDeleteLeavesTheGridAsItWas() throws Exception {
        // d.jpg is added after the grid was built, so a count still at 3 after back shows that no
        // rescan took place.
        DeviceStandIns.putPhoto("Camera/d.jpg", 40, 30, null);

        device.back();

        assertTrue(front() instanceof MainFragment);
        assertEquals(3, grid().getAdapter().getItemCount());
    }
}
