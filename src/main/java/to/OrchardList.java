/*
 * Declares an interface extending GroveList that adds no members of its own.
 */
package to;

public interface OrchardList extends GroveList {}
