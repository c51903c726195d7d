/*
 * Extracts tags of a given name, iframe and frame in parseFrames, from raw HTML with a regular
 * expression. Each tag's text is then split into attributes whose values are unquoted and
 * HTML-unescaped. No real HTML parsing takes place.
 */
package xyz.valrovel.ld.tags;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagParser {

    /*
     * Methods
     */

    private static TagMap parseAttributes(String string) {
        TagMap result = new TagMap();
        // Splits on single whitespace characters, so src="a b" yields the parts src="a and b", and
        // runs of spaces yield empty parts.
        String[] parts = string.trim().split("\\s");

        for (String part : parts) {
            String key;
            String value;
            int index = part.indexOf("=");

            // For example, width=100 gives key width and value 100, while a bare allowfullscreen,
            // or a part starting with "=", becomes the key with an empty value.
            if (index > 0) {
                key = part.substring(0, index);
                value = part.substring(index + 1);
            } else {
                key = part;
                value = "";
            }

            // Strips at most one leading and one trailing quote of either kind, so 'x' becomes x.
            value = value.replaceAll("^\"|^'|\"$|'$", "");
            result.put(key, org.unbescape.html.HtmlEscape.unescapeHtml(value));
        }

        return result;
    }

    public static List<Tag> parseFrames(String string) {
        List<Tag> tags = new ArrayList<>();
        // iframes come first in the result, then frames; within each group, order follows the
        // page.
        tags.addAll(parseTags(string, "iframe"));
        tags.addAll(parseTags(string, "frame"));
        return tags;
    }

    public static List<Tag> parseTags(String string, String type) {
        List<Tag> results = new ArrayList<>();
        // A space must follow the name, so a tag with no attributes is not matched. The lazy group
        // ends at the first ">" and drops a "/" just before it. Because "." skips newlines, a tag
        // split across lines is missed.
        Pattern pattern = Pattern.compile("<" + type + " (.+?)/?>");
        Matcher matcher = pattern.matcher(string);

        while (matcher.find()) {
            Tag tag = new Tag(type);
            TagMap attributes = parseAttributes(matcher.group(1));

            tag.putAttributes(attributes);
            results.add(tag);
        }

        return results;
    }

}
