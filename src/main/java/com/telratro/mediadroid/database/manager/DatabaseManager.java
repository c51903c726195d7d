package com.telratro.mediadroid.database.manager;

import android.content.Context;

import com.telratro.mediadroid.database.DatabaseHelper;

/**
 * Keeps one DatabaseHelper for the whole process.
 */
public class DatabaseManager {

    private static DatabaseHelper helper;

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new DatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }
}
