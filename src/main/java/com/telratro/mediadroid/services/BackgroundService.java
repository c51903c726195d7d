/*
 * Adds only a naming constructor to IntentService; subclasses supply onHandleIntent, which runs
 * off the main thread.
 */
package com.telratro.mediadroid.services;

import android.app.IntentService;

/**
 * Base for the library's services that handle each start intent on a worker thread, one at a
 * time, and stop when the queue is empty.
 */
public abstract class BackgroundService extends IntentService {

    public BackgroundService(String name) {
        super(name);
    }
}
