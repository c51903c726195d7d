/* Stand-in for the Pollfish SDK (paid surveys, not to be had): only the position the app uses. */
package com.pollfish.constants;

public enum Position {
    BOTTOM_RIGHT
}
