/*
 * Loads the event list in the background with two levels of fallback. It tries a remote gzipped
 * JSON list first, then scrapes the site's HTML, and if both fail it returns the last cached list.
 * Each fetched list is saved to EventCache before being returned, so the cache holds the most
 * recent fetch. Gson builds each Event through EventDeserializer.
 */
package xyz.valrovel.ld.loader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.ResponseBody;
import com.telratro.mediadroid.html.DocumentLoader;
import com.telratro.mediadroid.http.HttpHelper;
import com.telratro.mediadroid.net.WebClient;
import com.telratro.mediadroid.tasks.BaseAsyncTask;
import com.telratro.mediadroid.utils.StringDecoder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import xyz.valrovel.ld.models.Event;
import xyz.valrovel.ld.models.EventList;
import xyz.valrovel.ld.models.storage.EventCache;
import xyz.valrovel.ld.models.storage.EventDeserializer;
import xyz.valrovel.ld.models.parsers.EventParser;

public class EventListTask extends BaseAsyncTask<Void, Void, EventList> {

    /**
     * Used only by scrapeEvents to load the HTML page.
     */
    private WebClient loader = new WebClient();

    /*
     * BaseAsyncTask
     */

    @Override
    public EventList doInBackground(Void... params) {
        // The parameters are passed on but not used.
        return loadEvents(params);
    }

    /*
     * Methods
     */

    public EventList loadEvents(Void... params) {
        EventList eventList;

        try {
            eventList = fetchEvents();
            // Saving runs only after a fetch succeeds; if the save throws, the cached list
            // replaces the freshly fetched one.
            EventCache.save(eventList);
        } catch (Exception exception) {
            // Whatever EventCache.load returns becomes the result, even when nothing was ever
            // cached.
            eventList = EventCache.load();
        }

        return eventList;
    }

    private Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only Event uses the custom deserializer; the rest of EventList uses Gson's default
        // mapping.
        gsonBuilder.registerTypeAdapter(Event.class, new EventDeserializer());
        return gsonBuilder.create();
    }

    protected EventList fetchRemoteEvents() throws Exception {
        Gson gson = createGson();
        String encodedUrl = "9FGDHndeBIJ>iNVmBRSWrRPJ[OOU_SRd`!XjZdkk'tnkk";
        // The URL is stored encoded and decoded at run time by StringDecoder, with the flag passed
        // as shown.
        String url = StringDecoder.decode(encodedUrl, false);
        ResponseBody response = HttpHelper.get(url);
        EventList eventList;

        try {
            InputStream inputStream = response.byteStream();
            // The body is read as gzip; a response that is not gzip throws here, which sends
            // fetchEvents to scraping.
            Reader reader = new InputStreamReader(new GZIPInputStream(inputStream));
            eventList = gson.fromJson(reader, EventList.class);
        } finally {
            // Closing in finally releases the response even when parsing throws.
            response.close();
        }

        return eventList;
    }

    protected EventList fetchEvents() throws Exception {
        EventList eventList;

        try {
            //Prefer remote event list
            eventList = fetchRemoteEvents();
        } catch (Exception exception) {
            //Fall back to scraping the web page
            eventList = scrapeEvents();
        }

        return eventList;
    }

    protected EventList scrapeEvents() throws Exception {
        EventList eventList = new EventList();
        String url = "http://www.rojadirecta.me";
        org.jsoup.nodes.Document document = DocumentLoader.load(loader, url);
        // Each element carrying an itemscope attribute is treated as one event.
        Elements elements = document.select("span[itemscope]");

        for (Element element : elements) {
            Event event;

            try {
                event = EventParser.parseEvent(element);
            } catch (Exception exception) {
                // An element that fails to parse is skipped, so a partly broken page still yields
                // the rest. A page with no matches returns an empty list, which counts as success
                // and is cached.
                continue;
            }

            eventList.add(event);
        }

        return eventList;
    }

}
