/* Stand-in for the push notification SDK: starting it registers nothing. */
package com.onesignal;

import android.content.Context;

public class p {

    public static p a(Context context) {
        return new p();
    }

    public void a() {
    }
}
