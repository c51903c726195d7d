/*
 * Finds the value assigned to a named variable inside an HTML page's script blocks. Blocks are
 * searched in order, the first match wins, and null is returned if none matches.
 */
package xyz.valrovel.ld.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexExtractor {

    private static final Pattern scriptPattern = Pattern.compile("<script.*?>(.+?)</script>", Pattern.DOTALL);

    private static Pattern getScriptPattern() {
        return scriptPattern;
    }

    private static Pattern buildVariablePattern(String varName, boolean isInt) {
        // The name is inserted as regex text, so its metacharacters act as regex. The value may be
        // quoted and must be followed by a comma, semicolon, whitespace or '<'. For example, in
        // var id = "abc"; the name id yields abc.
        return Pattern.compile(String.format("%s\\s*=\\s*['|\"]?(%s)['|\"]?[,|;|\\s|<]", varName, isInt ? "[0-9]+" : ".+?"));
    }

    public static String findVariable(String name, String html, boolean isInt) {
        Pattern scriptPattern = getScriptPattern();
        Pattern varPattern = buildVariablePattern(name, isInt);
        Matcher scriptMatcher = scriptPattern.matcher(html);

        while (scriptMatcher.find()) {
            Matcher varMatcher = varPattern.matcher(scriptMatcher.group(1));

            if (varMatcher.find()) {
                return varMatcher.group(1);
            }
        }

        return null;
    }
}
