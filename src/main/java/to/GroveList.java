/*
 * Declares an interface extending ForestList that adds no members of its own.
 */
package to;

public interface GroveList extends ForestList {}
