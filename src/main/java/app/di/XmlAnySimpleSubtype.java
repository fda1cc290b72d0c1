/*
 * Marker extension of XmlAnySimple that adds no members of its own.
 */
package app.di;

public interface XmlAnySimpleSubtype extends XmlAnySimple {}
