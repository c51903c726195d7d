/*
 * Holds a fixed interval of 60, read through a synchronized static getter.
 */
package com.telratro.simpleupdater;

public class UpdateInterval {

    private static int interval = 60;

    public static synchronized int getInterval() {
        return interval;
    }

}
