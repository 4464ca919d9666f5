/*
 * Stand-in for the device's media store (MediaStore.Images, authority "media"), which only a device
 * has. It answers queries on images from the image files under one folder, the system property
 * media.root or else the device's external storage, each folder a bucket. The files are read again
 * into an in-memory SQLite table at each query, so that projection, selection with ? arguments and
 * sort order work as on a device, and deleted files drop out. Register it with Robolectric:
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (" + Media._ID + " INTEGER PRIMARY KEY, " + Media.DATA + " TEXT, "
                + Media.TITLE + " TEXT, " + Media.MIME_TYPE + " TEXT, " + Media.BUCKET_ID + " TEXT, "
                + Media.BUCKET_DISPLAY_NAME + " TEXT, " + Media.DATE_TAKEN + " INTEGER, "
                + Media.WIDTH + " INTEGER, " + Media.HEIGHT + " INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        db.delete("images", null, null);
        scan(new File(System.getProperty("media.root", Environment.getExternalStorageDirectory().getPath())));
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                scan(file);
            } else if (mimeType != null && mimeType.startsWith("image/")) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                String name = file.getName();
                String bucket = file.getParentFile().getPath();
                ContentValues values = new ContentValues();
                values.put(Media.DATA, file.getPath());
                values.put(Media.TITLE, name.substring(0, name.lastIndexOf('.')));
                values.put(Media.MIME_TYPE, mimeType);
                // as on a device: a bucket's id is the hash of its folder's path in lower case
                values.put(Media.BUCKET_ID, String.valueOf(bucket.toLowerCase().hashCode()));
                values.put(Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
                values.put(Media.DATE_TAKEN, file.lastModified());
                values.put(Media.WIDTH, bounds.outWidth);
                values.put(Media.HEIGHT, bounds.outHeight);
                db.insert("images", null, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }
}
