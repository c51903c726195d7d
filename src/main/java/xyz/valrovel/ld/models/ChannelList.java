/*
 * Gives a list of Channel objects its own type, so EventDeserializer can pass ChannelList.class to
 * Gson.
 */
package xyz.valrovel.ld.models;

import java.util.ArrayList;

public class ChannelList extends ArrayList<Channel> {
}
