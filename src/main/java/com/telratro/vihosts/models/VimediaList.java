package com.telratro.vihosts.models;

import java.util.ArrayList;

/**
 * The streams found for one page.
 */
public class VimediaList extends ArrayList<Vimedia> {
}
