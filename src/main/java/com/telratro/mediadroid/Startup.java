package com.telratro.mediadroid;

import android.content.Context;

/**
 * Startup hooks run by Application.onCreate in the order init, register, configure. Subclasses
 * call super first.
 */
public class Startup {

    protected void init(Context base) {
    }

    protected void register(Context base) {
    }

    protected void configure(Context base) {
    }
}
