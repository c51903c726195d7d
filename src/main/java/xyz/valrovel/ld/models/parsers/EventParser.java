/*
 * Builds an Event from one HTML event table. The .menutitle header supplies the start time and the
 * title. Each row after the first becomes a Channel through ChannelParser. A missing header or a
 * missing startDate meta throws, which discards the whole event. A row that fails to parse is only
 * skipped.
 */
package xyz.valrovel.ld.models.parsers;

import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.models.Event;

public class EventParser {

    private static String extractTitle(Elements elements) throws Exception {
        String language = Locale.getDefault().getLanguage();
        Element bold = elements.select("b").first();
        Elements eventTexts = elements.select("span[class]");

        // Falls back to English when no span has the device language as its class.
        if (!eventTexts.hasClass(language)) {
            language = "en";
        }

        // Removes every language span except the chosen one, so text() yields the title in a
        // single language.
        for (Element eventText : eventTexts) {
            if (!eventText.attr("class").equalsIgnoreCase(language)) {
                eventText.remove();
            }
        }

        // Removes every node after the first bold element, so trailing text does not reach the
        // title; this changes the parsed document.
        if (bold != null) {
            Node node = bold.nextSibling();

            while (node != null) {
                node.remove();
                node = bold.nextSibling();
            }
        }

        return elements.text();
    }

    private static long parseTime(Elements elMetas) throws Exception {
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm");
        // The content has no zone, so it is read as Madrid local time and turned into epoch
        // milliseconds.
        DateTimeZone timeZone = DateTimeZone.forID("Europe/Madrid");
        String content = elMetas.attr("content");
        return format.withZone(timeZone).parseDateTime(content).getMillis();
    }

    private static void applyHeader(Event event, Elements header) throws Exception {
        Elements elMetas = header.select("meta[itemprop=startDate]");

        if (elMetas.isEmpty())
            throw new Exception();

        event.time = parseTime(elMetas);
        event.title = extractTitle(header);
    }

    public static Event parseEvent(Element eventTable) throws Exception {
        Event event = new Event();

        Elements header = eventTable.select(".menutitle");
        Elements trs = eventTable.select("tr");

        if (header.isEmpty())
            throw new Exception();

        applyHeader(event, header);

        for (Element tr : trs) {
            // The first row is skipped as the table's header row.
            if (trs.indexOf(tr) == 0) continue;

            Channel channel;

            try {
                channel = ChannelParser.parseChannel(event, tr);
            } catch (Exception ignored) {
                continue;
            }

            event.channels.add(channel);
        }

        return event;
    }

}
