// Stand-in for the device's media store (the system MediaProvider, authority "media"), which
// Robolectric lacks: one SQLite table of image rows served at MediaStore.Images.Media.EXTERNAL_CONTENT_URI
// and .../<id> (query, insert, update, delete, openFile), and the scan of one file that the media scanner
// stand-in (ShadowMediaScanner) asks for. DeviceStandIns.install() registers it.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGE_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " orientation INTEGER, bucket_id INTEGER, bucket_display_name TEXT, _size INTEGER, latitude REAL,"
                + " longitude REAL, width INTEGER, height INTEGER)");
        return true;
    }

    /** Other uris (thumbnails, files, video) answer null. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH) {
            return null;
        }
        return db.query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    /** Like the real media store, the row's date_added is the time of the insert (seconds). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        ContentValues row = new ContentValues(values);
        row.put(Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insertOrThrow(TABLE, null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
    }

    /** Deletes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        String[] args = args(uri, selectionArgs);
        try (Cursor cursor = db.query(TABLE, new String[]{Media.DATA}, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    new File(cursor.getString(0)).delete();
                }
            }
        }
        return db.delete(TABLE, where, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Opens a row's _data file; a writing mode creates the file and its folders. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        if (MATCHER.match(uri) == IMAGE_ID) {
            try (Cursor cursor = query(uri, new String[]{Media.DATA}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        File file = new File(path);
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * The scanner's part: adds the row of an existing image file, or brings the row that has its path up to
     * date, and returns the row's uri; null for a folder, a missing file or a file that is not an image.
     * date_added and date_modified come from the file's time, datetaken from EXIF DateTimeOriginal.
     */
    Uri scan(File file) {
        String mimeType = URLConnection.guessContentTypeFromName(file.getName().toLowerCase(Locale.ROOT));
        if (!file.isFile() || mimeType == null || !mimeType.startsWith("image/")) {
            return null;
        }
        String name = file.getName();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getPath());
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put(Media.MIME_TYPE, mimeType);
        values.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(Media.DATE_TAKEN, dateTaken(file));
        values.put(Media.BUCKET_ID, file.getParent().toLowerCase(Locale.ROOT).hashCode());
        values.put(Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(Media.SIZE, file.length());
        values.put(Media.WIDTH, bounds.outWidth);
        values.put(Media.HEIGHT, bounds.outHeight);
        try (Cursor cursor = db.query(TABLE, new String[]{Media._ID}, Media.DATA + " = ?", new String[]{file.getPath()}, null, null, null)) {
            if (cursor.moveToFirst()) {
                db.update(TABLE, values, Media._ID + " = ?", new String[]{cursor.getString(0)});
                return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        }
        values.put(Media.DATE_ADDED, file.lastModified() / 1000);
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insertOrThrow(TABLE, null, values));
    }

    private static Long dateTaken(File file) {
        try {
            String dateTime = new ExifInterface(file.getPath()).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            return dateTime == null ? null : new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
        } catch (IOException | ParseException e) {
            return null;
        }
    }

    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return MATCHER.match(uri) == IMAGE_ID ? DatabaseUtils.concatenateWhere(selection, Media._ID + " = ?") : selection;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        return MATCHER.match(uri) == IMAGE_ID
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }
}
