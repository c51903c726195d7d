/*
 * Expands packed scripts. The packer's payload has its words replaced by numeric tokens written in
 * a given radix, and the '|'-joined word list maps each number back. unpack finds every packed
 * call, rewrites its payload token by token through decode, and splices the result in place of the
 * call.
 */
package com.telratro.vihosts.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptUtils {
    /**
     * Digit values run from 0 to 61, so radices up to 62 can be read.
     */
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /** The arguments of a packed script: payload, radix, count and the '|'-joined words. */
    private static final Pattern packed = Pattern.compile(
            "eval\\(function\\(p,a,c,k,e,[dr]\\).*?\\}\\s*\\(\\s*'((?:[^'\\\\]|\\\\.)*)'\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*'((?:[^'\\\\]|\\\\.)*)'\\.split\\('\\|'\\).*?\\)\\)",
            Pattern.DOTALL);
    /**
     * A run of word characters; each one is a candidate token.
     */
    private static final Pattern word = Pattern.compile("\\b\\w+\\b");

    /**
     * Replaces every eval(function(p,a,c,k,e,d){...}(...)) packed script in the text with the
     * script it unpacks to. Text without one comes back unchanged.
     */
    public static String unpack(String text) {
        Matcher matcher = packed.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            // Undoes the escaping of the quoted payload, turning \' into ' and \\ into \.
            String payload = matcher.group(1).replace("\\'", "'").replace("\\\\", "\\");
            int radix = Integer.parseInt(matcher.group(2));
            // Limit -1 keeps trailing empty words, so the indexes still line up with the list.
            String[] words = matcher.group(4).split("\\|", -1);
            Matcher tokens = word.matcher(payload);
            StringBuffer script = new StringBuffer();
            while (tokens.find()) {
                int index = decode(tokens.group(), radix);
                // A token outside the list, or whose entry is empty, stays as written. For
                // example, with radix 62 and words 'x||y', token 2 becomes y while token 1 stays
                // 1.
                String replacement = index >= 0 && index < words.length && !words[index].isEmpty()
                        ? words[index] : tokens.group();
                tokens.appendReplacement(script, Matcher.quoteReplacement(replacement));
            }
            tokens.appendTail(script);
            matcher.appendReplacement(result, Matcher.quoteReplacement(script.toString()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Reads a word as a number in the packer's digits (0-9, a-z, A-Z), or -1 when it is none.
     */
    private static int decode(String token, int radix) {
        int value = 0;
        for (int i = 0; i < token.length(); i++) {
            int digit = DIGITS.indexOf(token.charAt(i));
            // A character beyond the radix, such as 'z' under radix 10, means the whole token is
            // not a number.
            if (digit < 0 || digit >= radix) {
                return -1;
            }
            // For example, radix 36 and token "1z" give 1 × 36 + 35 = 71.
            value = value * radix + digit;
        }
        return value;
    }
}
