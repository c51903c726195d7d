/*
 * A serial intent worker. onCreate starts a looper thread named after the subclass, and each start
 * posts its intent there in arrival order. onDestroy quits the thread.
 */
package com.telratro.simpleupdater;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

/**
 * Handles the intents it is started with one at a time on a worker thread. Unlike
 * android.app.IntentService it has a no-argument constructor and does not stop itself after each
 * intent, so a foreground update started from onHandleIntent keeps its notification.
 */
public abstract class IntentService extends Service {

    private HandlerThread thread;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHandleIntent(intent);
            }
        });
        // Not sticky, so a killed service is not restarted and queued intents are lost. Nothing
        // here calls stopSelf, so subclasses must stop the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // quit discards intents still queued.
        thread.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onHandleIntent(Intent intent);
}
