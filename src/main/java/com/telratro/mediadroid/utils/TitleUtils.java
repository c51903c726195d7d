/*
 * Compares titles after normalize: matchesTitle needs equal forms, while contains needs only a
 * substring.
 */
package com.telratro.mediadroid.utils;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Title matching that ignores case, accents and extra spaces.
 */
public class TitleUtils {

    /**
     * Lower case without accents, trimmed, with runs of white space made one space. Null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // NFD splits "é" into "e" plus a combining mark, which \p{M} removes, so "Café  Noir "
        // becomes "cafe noir".
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("\\s+", " ").trim();
    }

    public static boolean contains(String text, String name) {
        // An empty or null name normalizes to "" and so is contained in every text.
        return normalize(text).contains(normalize(name));
    }

    public static boolean matchesTitle(String text, String name) {
        return normalize(text).equals(normalize(name));
    }

}
