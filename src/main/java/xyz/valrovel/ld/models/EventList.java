/*
 * Gives a list of Event objects its own type, which EventCache saves and loads as one value.
 */
package xyz.valrovel.ld.models;

import java.util.ArrayList;

public class EventList extends ArrayList<Event> {
}
