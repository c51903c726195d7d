/*
 * A list of tracks with a lookup by type. Types are compared by enum identity, so the first added
 * track of a type wins.
 */
package com.telratro.vihosts.models;

import java.util.ArrayList;

/**
 * The tracks of a Vimedia.
 */
public class VitrackList extends ArrayList<Vitrack> {

    /**
     * Returns the first track of the given type, or null when there is none.
     */
    public Vitrack findByType(Vitrack.Type type) {
        for (Vitrack track : this) {
            if (track.type == type) {
                return track;
            }
        }
        return null;
    }
}
