/*
 * Holds an element name and its attribute map, as filled by TagParser.
 */
package xyz.valrovel.ld.tags;

public class Tag {

    private TagMap attributes = new TagMap();
    private String name;

    /*
     * Constructors
     */

    public Tag(String name) {
        this.name = name;
    }

    /*
     * Methods
     */

    public String getAttribute(String key) {
        // Returns null for an attribute that is absent.
        return attributes.get(key);
    }

    public void putAttributes(TagMap attributes) {
        // Merges the given attributes in, so keys already present take the new values.
        this.attributes.putAll(attributes);
    }

}
