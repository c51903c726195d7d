/*
 * Runs one row of the downloads table through the app's ContentResolver from insert to update,
 * query and delete, then checks that an unknown table and the base URI are refused. The new row id
 * from the insert is reused as the single "_id=?" argument in every later call.
 */
package com.telratro.mediadroid.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    @Test
    public void insertUpdateQueryDelete() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Provider.getContentUri("downloads");
        ContentValues values = new ContentValues();
        values.put("url", "http://host/v.mp4");
        values.put("path", "/sdcard/v.mp4");
        values.put("status", 0);
        // The inserted row's URI ends in its id, which becomes the selection argument.
        String[] id = {resolver.insert(uri, values).getLastPathSegment()};
        values.put("status", 1);
        assertEquals(1, resolver.update(uri, values, "_id=?", id));

        Cursor cursor = resolver.query(uri, new String[]{"path", "status"}, "_id=?", id, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("/sdcard/v.mp4", cursor.getString(0));
        assertEquals(1, cursor.getInt(1));

        assertEquals(1, resolver.delete(uri, "_id=?", id));
        assertFalse(resolver.query(uri, null, "_id=?", id, null).moveToFirst());
        // An unknown table name and the bare base URI both give null instead of throwing.
        assertNull(resolver.query(Provider.getContentUri("unknown"), null, null, null, null));
        assertNull(resolver.insert(Provider.getBaseUri(), values));
    }
}
