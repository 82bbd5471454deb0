package listitems;

/**
 * One row of the distributor filter sheet: a section header or a group of attributes.
 */
public abstract class FilterItem {
}
