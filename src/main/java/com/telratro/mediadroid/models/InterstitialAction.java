/*
 * Enumerates interstitial actions; one constant is declared.
 */
package com.telratro.mediadroid.models;

public enum InterstitialAction {
    SHOW_INTERSTITIAL
}
