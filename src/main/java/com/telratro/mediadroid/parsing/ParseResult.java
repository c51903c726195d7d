package com.telratro.mediadroid.parsing;

import java.util.Hashtable;
import java.util.TreeMap;

/**
 * Container for playable items.
 * 
 */
public class ParseResult {
    /**
     * Film title
     */
    public String title = "";
    /**
     * Film author
     */
    public String author = "";
    /**
     * Description. This is normally the plot/desc of the movie
     * but can hold any other type of description.
     */
    public String description = "";
    /**
     * Cover (mostly thumbnail)
     */
    public String cover = "";
    /**
     * Release year
     */
    public String year = "";
    /**
     * Movie genre
     */
    public String genre = "";
    /**
     * Initial enabling state
     */
    public boolean enabled = true;
    public int count = 0;
    /**
     * True if parsing failed
     */
    public boolean failed = false;
    /**
     * Sources of the entries, indexed by id
     */
    public Hashtable<String, Source> sources = new Hashtable<String, Source>();
    public Hashtable<String, Track> tracks = new Hashtable<String, Track>();
    /**
     * List of found entries
     */
    public TreeMap<Integer, Entry> entries = new TreeMap<Integer, Entry>();
    /**
     * Header for error outputs
     */
    public String errorHeader = "List of non fatal errors produced during parsing:\n\n";

    /**
     * Create a new ParseResult object protected so that new
     * items can't be created instantiated.
     * {@link Parser} must be used to create
     * valid items.
     */
    protected ParseResult() {
    }

    /**
     * Index main link sources
     */
    protected void indexSources() {
        // Builds a fresh table and swaps it in at the end, so earlier sources are replaced, not
        // merged.
        Hashtable<String, Source> sources = new Hashtable<String, Source>();
        // TreeMap values iterate in ascending key order, so for a shared source id the
        // lowest-keyed entry's source is kept.
        for (Entry entry : entries.values()) {
            // Entries without a source add nothing to the index.
            if (entry.source != null) {
                // Hashtable rejects null keys, so a source with a null id makes containsKey throw
                // NullPointerException.
                String id = entry.source.id;
                // don't replace existing entries
                if (!sources.containsKey(id)) {
                    sources.put(id, entry.source);
                }
            }
        }
        this.sources = sources;
    }
}
