/*
 * Progress of a load: not started, running, or finished.
 */
package com.telratro.mediadroid.fragments.states;

public enum LoadState {
    IDLE,
    LOADING,
    LOADED
}
