/*
 * UNK is the only constant, used for an unknown language.
 */
package com.telratro.mediadroid.models;

/**
 * Audio or subtitle language of a link; UNK when it is not known.
 */
public enum Language {
    UNK
}
