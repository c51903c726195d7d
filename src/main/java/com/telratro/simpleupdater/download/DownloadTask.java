/*
 * Base AsyncTask for downloads that reports progress as Long byte counts. Subclasses call
 * copyStream from doInBackground to pipe an Okio source into a file, and each chunk written
 * triggers publishProgress with that chunk's size.
 */
package com.telratro.simpleupdater.download;

import android.os.AsyncTask;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.FileOutputStream;
import java.io.IOException;

public abstract class DownloadTask<Params, Result> extends AsyncTask<Params, Long, Result> {

    //--------------------------------------------------------------------------------
    // @Fields
    //--------------------------------------------------------------------------------
    private long totalBytes = 0;

    //--------------------------------------------------------------------------------
    // @Methods
    //--------------------------------------------------------------------------------
    protected long copyStream(Source stream, FileOutputStream destination) throws IOException {
        Sink sink = Okio.sink(destination);

        try {
            // Checking isCancelled on every pass lets cancel() stop the copy between 4096-byte
            // reads.
            while (!isCancelled()) {
                Buffer buffer = new Buffer();

                long readBytes = stream.read(buffer, 4096);
                if (readBytes < 0) {
                    break;
                }
                sink.write(buffer, readBytes);

                // The total is never reset, so repeated copyStream calls on one task keep adding
                // to it.
                totalBytes += readBytes;
                publishProgress(readBytes);
            }
        } finally {
            // Flushing before closing lets buffered bytes reach the file even when a read or write
            // throws. Closing the sink also closes destination.
            sink.flush();
            sink.close();
        }

        return totalBytes;
    }

}
