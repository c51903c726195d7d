package com.telratro.mediadroid.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.telratro.mediadroid.DownloadServices;
import com.telratro.mediadroid.database.DatabaseHelper;
import com.telratro.mediadroid.database.manager.DatabaseManager;
import com.telratro.mediadroid.database.query.QueryHelper;

public class Provider extends ContentProvider {

    /**
     * Set once in onCreate, and every operation assumes it is already there.
     */
    private DatabaseHelper dbHelper;
    
    @Override
    public boolean onCreate() {
        dbHelper = createDatabaseHelper();
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = getTableName(uri);
        // An empty or missing table means nothing is deleted and no one is notified.
        if (!TextUtils.isEmpty(table)) {
            count = db.delete(table, selection, selectionArgs);
            notifyUriChanged(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri newItem = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = getTableName(uri);
        if (!TextUtils.isEmpty(table)) {
            long id = db.insert(table, null, values);
            notifyUriChanged(uri);
            newItem = Uri.withAppendedPath(uri, String.valueOf(id));
        }
        return newItem;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, 
                    String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentResolver resolver = getResolver();
        String table = getTableName(uri);
        // Without a Context there is no resolver to register the cursor on, so query returns null.
        if (!TextUtils.isEmpty(table) && resolver != null) {
            cursor = QueryHelper.query(db, table, projection, selection, selectionArgs, null, null, sortOrder);
            if (cursor != null) {
                cursor.setNotificationUri(resolver, uri);
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, 
                        String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table = getTableName(uri);
        if (TextUtils.isEmpty(table)) {
            count = 0;
        } else {
            count = db.update(table, values, selection, selectionArgs);
            notifyUriChanged(uri);
        }
        return count;
    }
    
    private ContentResolver getResolver() {
        ContentResolver resolver = null;
        Context context = getContext();
        if (context != null) {
            resolver = context.getContentResolver();
        }
        return resolver;
    }
    
    private String getTableName(Uri uri) {
        String table = null;
        try {
            table = uri.getPathSegments().get(0);
        } catch (Exception e) {
            // Uri without path segments
        }
        return table;
    }
    
    /**
     * A null observer means every observer registered for the URI is told.
     */
    private void notifyUriChanged(Uri uri) { 
        ContentResolver resolver = getResolver();
        if (resolver != null) {
            resolver.notifyChange(uri, null);
        }
    }
    
    /**
     * Protected so a subclass can supply a different helper.
     */
    protected DatabaseHelper createDatabaseHelper() {
        return DatabaseManager.getHelper(getContext());
    }
    
    public static Uri getBaseUri() {
        return Uri.parse(getBaseUriString());
    }
    
    public static Uri getContentUri(String subUri) {
        Uri baseUri = getBaseUri();
        return Uri.withAppendedPath(baseUri, subUri);
    }
    
    public static String getBaseUriString() {
        String contentUri = "content://" + DownloadServices.getAuthority();
        return contentUri;
    }
    
}
