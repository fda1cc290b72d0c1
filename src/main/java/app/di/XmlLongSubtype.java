/*
 * Marker extension of XmlLong that declares nothing further.
 */
package app.di;

public interface XmlLongSubtype extends XmlLong {}
