package filteritems;

import java.util.ArrayList;
import java.util.List;

import listitems.FilterItem;

import zensalor.Attribute;

/**
 * Row of the distributor filter sheet holding the attributes of one section.
 */
public final class AttributeList extends FilterItem {
    public final ArrayList<Attribute> attributes;

    public AttributeList(List<Attribute> attributes) {
        // Copies the list, so later changes to the caller's list leave the row unchanged; a null
        // list throws.
        this.attributes = new ArrayList<>(attributes);
    }
}
