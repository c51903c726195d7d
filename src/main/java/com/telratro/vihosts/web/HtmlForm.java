/*
 * Reads a form out of a page with jsoup, the way a browser would collect it, and submits those
 * fields through an HttpSession. parse builds the action URL, the method and the field list. value
 * reads a field back, and submit sends the fields as a POST body or a GET query.
 */
package com.telratro.vihosts.web;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.FormElement;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A form of a page, with the values that a browser would send for it.
 */
public class HtmlForm {
    private final String action;
    private final boolean post;
    /**
     * Kept in document order. A name may occur more than once, as with several checked boxes
     * sharing a name.
     */
    private final List<NameValuePair> fields = new ArrayList<>();

    private HtmlForm(String action, boolean post) {
        this.action = action;
        this.post = post;
    }

    /**
     * Takes the first element that the CSS selector finds; a relative action is resolved against
     * the page URL, and a missing one means the page itself. Throws when nothing matches.
     */
    public static HtmlForm parse(String pageUrl, String html, String selector) throws Exception {
        // The page URL becomes the base URI, so absUrl can resolve relative actions.
        Element element = Jsoup.parse(html, pageUrl).select(selector).first();
        if (element == null) {
            throw new Exception("No form " + selector + " in " + pageUrl);
        }
        String action = element.hasAttr("action") && !element.attr("action").isEmpty()
                ? element.absUrl("action") : pageUrl;
        // Only method="post", in any letter case, sends a POST. A missing or different method
        // means GET.
        HtmlForm form = new HtmlForm(action, element.attr("method").equalsIgnoreCase("post"));
        // A real form element uses jsoup's own list of the form's controls. Any other matched
        // element falls back to the input, select and textarea elements under it.
        Elements controls = element instanceof FormElement ? ((FormElement) element).elements()
                : element.select("input, select, textarea");
        for (Element control : controls) {
            String name = control.attr("name");
            String type = control.attr("type").toLowerCase();
            // Skips unnamed or disabled controls, buttons, image inputs, and checkboxes or radios
            // that are not checked.
            if (name.isEmpty() || control.hasAttr("disabled") || type.equals("button") || type.equals("image")
                    || ((type.equals("checkbox") || type.equals("radio")) && !control.hasAttr("checked"))) {
                continue;
            }
            String value = control.val();
            // For a select, the first option marked selected wins, else the first option, else an
            // empty string.
            if (control.tagName().equals("select")) {
                Element option = control.selectFirst("option[selected]");
                option = option != null ? option : control.selectFirst("option");
                value = option != null ? option.val() : "";
            }
            form.fields.add(new NameValuePair(name, value));
        }
        return form;
    }

    /**
     * The value of the first field with this name, or null.
     */
    public String value(String name) {
        for (NameValuePair field : fields) {
            if (field.name.equals(name)) {
                return field.value;
            }
        }
        return null;
    }

    /**
     * Sends the form through the session and returns the response body.
     */
    public String submit(HttpSession http) throws IOException {
        if (post) {
            // POST sends the fields form-encoded in the body, along with the session's headers and
            // cookies.
            return http.post(action, fields);
        }
        StringBuilder url = new StringBuilder(action);
        char separator = action.contains("?") ? '&' : '?';
        for (NameValuePair field : fields) {
            url.append(separator).append(URLEncoder.encode(field.name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.value, "UTF-8"));
            separator = '&';
        }
        return http.get(url.toString());
    }
}
