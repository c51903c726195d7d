package com.telratro.mediadroid;

import android.content.Context;

/**
 * Startup hooks run by Application.onCreate in the order a, b, c. Subclasses call super first.
 */
public class a_2 {

    protected void a(Context base) {
    }

    protected void b(Context base) {
    }

    protected void c(Context base) {
    }
}
