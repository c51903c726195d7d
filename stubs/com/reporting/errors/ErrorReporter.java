/* Stand-in for the error reporting library: logs the exception and sends nothing. */
package com.reporting.errors;

import android.util.Log;

public class ErrorReporter {

    public static void logException(Exception e) {
        Log.e("ErrorReporter", "Exception", e);
    }
}
