// Stand-in for the Matisse gallery picker (com.zhihu.matisse): the picker screen, built in code. It
// lists the media store's images of the chosen types, newest first, in a grid; a tap picks or unpicks
// an image (up to the maximum), the OK button returns the picked content uris and their file paths in
// pick order (RESULT_OK), back returns RESULT_CANCELED. With capture on, a camera button takes a photo
// into the CaptureStrategy folder and returns it at once.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_CAPTURE = "extra_capture";
    public static final String EXTRA_CAPTURE_PUBLIC = "extra_capture_public";
    public static final String EXTRA_CAPTURE_AUTHORITY = "extra_capture_authority";
    public static final String EXTRA_CAPTURE_DIRECTORY = "extra_capture_directory";
    private static final String STATE_PICKED = "state_picked";
    private static final String STATE_CAPTURE_PATH = "state_capture_path";
    private static final int REQUEST_CAPTURE = 24;

    /** Set by SelectionCreator.imageEngine; Glide when none was given. */
    public static ImageEngine imageEngine = new GlideEngine();

    private final List<Uri> uris = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    /** Positions in uris, in pick order. */
    private final ArrayList<Integer> picked = new ArrayList<>();
    private boolean countable;
    private int maxSelectable;
    private int cellSize;
    private File captureFile;
    private TextView countText;
    private Button applyButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        countable = intent.getBooleanExtra(EXTRA_COUNTABLE, false);
        maxSelectable = intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        loadImages(intent.getStringArrayListExtra(EXTRA_MIME_TYPES));
        if (savedInstanceState != null) {
            picked.addAll(savedInstanceState.getIntegerArrayList(STATE_PICKED));
            String capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            if (capturePath != null) {
                captureFile = new File(capturePath);
            }
        }

        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding * 2, padding, padding, padding);
        countText = new TextView(this);
        countText.setTextSize(18);
        bar.addView(countText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (intent.getBooleanExtra(EXTRA_CAPTURE, false)) {
            ImageButton cameraButton = new ImageButton(this);
            cameraButton.setImageResource(android.R.drawable.ic_menu_camera);
            cameraButton.setBackgroundColor(Color.TRANSPARENT);
            cameraButton.setOnClickListener(v -> capture());
            bar.addView(cameraButton);
        }
        applyButton = new Button(this);
        applyButton.setText(android.R.string.ok);
        applyButton.setOnClickListener(v -> apply());
        bar.addView(applyButton);

        int spacing = (int) (2 * density);
        cellSize = (getResources().getDisplayMetrics().widthPixels - 2 * spacing) / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        // A tap anywhere on a cell picks or unpicks that image here. In Matisse, a tap on the
        // thumbnail opens a preview, and only the check mark in the corner picks.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(position));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList(STATE_PICKED, picked);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE_PATH, captureFile.getAbsolutePath());
        }
    }

    private void loadImages(List<String> mimeTypes) {
        StringBuilder selection = new StringBuilder(MediaStore.Images.Media.MIME_TYPE + " IN (");
        for (int i = 0; i < mimeTypes.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(")");
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection.toString(), mimeTypes.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                paths.add(cursor.getString(1));
            }
        }
    }

    private void toggle(int position) {
        if (picked.contains(position)) {
            picked.remove(Integer.valueOf(position));
        } else if (maxSelectable == 1) {
            picked.clear();
            picked.add(position);
        } else if (picked.size() < maxSelectable) {
            // When maxSelectable images are already picked, a tap on another image is ignored
            // without any message; Matisse shows a message saying the limit is reached.
            picked.add(position);
        }
        adapter.notifyDataSetChanged();
        updateBar();
    }

    private void updateBar() {
        countText.setText(picked.size() + "/" + maxSelectable);
        applyButton.setEnabled(!picked.isEmpty());
    }

    private void apply() {
        ArrayList<Uri> resultUris = new ArrayList<>();
        ArrayList<String> resultPaths = new ArrayList<>();
        for (int position : picked) {
            resultUris.add(uris.get(position));
            resultPaths.add(paths.get(position));
        }
        finishWithResult(resultUris, resultPaths);
    }

    private void finishWithResult(ArrayList<Uri> resultUris, ArrayList<String> resultPaths) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, resultUris);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, resultPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void capture() {
        Intent intent = getIntent();
        File dir = intent.getBooleanExtra(EXTRA_CAPTURE_PUBLIC, false)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String directory = intent.getStringExtra(EXTRA_CAPTURE_DIRECTORY);
        if (directory != null) {
            dir = new File(dir, directory);
        }
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        captureFile = new File(dir, "JPEG_" + time + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, intent.getStringExtra(EXTRA_CAPTURE_AUTHORITY), captureFile);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(captureIntent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && captureFile != null) {
            String path = captureFile.getAbsolutePath();
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
            ArrayList<Uri> resultUris = new ArrayList<>();
            resultUris.add(FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_CAPTURE_AUTHORITY), captureFile));
            ArrayList<String> resultPaths = new ArrayList<>();
            resultPaths.add(path);
            finishWithResult(resultUris, resultPaths);
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object getItem(int position) {
            return uris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int badgeSize = cellSize / 4;
                TextView badge = new TextView(MatisseActivity.this);
                badge.setGravity(Gravity.CENTER);
                badge.setTextColor(Color.WHITE);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0xFF1E8AE8);
                circle.setStroke(badgeSize / 12, Color.WHITE);
                badge.setBackground(circle);
                FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END);
                badgeParams.setMargins(0, badgeSize / 4, badgeSize / 4, 0);
                cell.addView(badge, badgeParams);
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView badge = (TextView) cell.getChildAt(1);
            imageEngine.loadThumbnail(MatisseActivity.this, cellSize, new ColorDrawable(Color.LTGRAY), image, uris.get(position));
            int order = picked.indexOf(position);
            image.setAlpha(order < 0 ? 1f : 0.6f);
            badge.setVisibility(order < 0 ? View.INVISIBLE : View.VISIBLE);
            badge.setText(countable ? String.valueOf(order + 1) : "\u2713");
            return cell;
        }
    }
}
