/*
 * start runs tasks in parallel on the shared thread pool instead of execute's serial executor;
 * like execute, it may be called once per instance.
 */
package com.telratro.mediadroid.tasks;

import android.os.AsyncTask;

/**
 * AsyncTask run on the thread pool. AsyncTask's result type is Object, so subclasses may
 * override onPostExecute(Object) whatever Result they declare.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Object> {

    public void start(Params... params) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

}
