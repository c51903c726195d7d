/*
 * A plain HashMap from attribute name to value, shared by Tag and TagParser.
 */
package xyz.valrovel.ld.tags;

import java.util.HashMap;

public class TagMap extends HashMap<String, String> {

}
