package to;

import app.di.XmlValue;

/**
 * Declares no members; it only gives XmlValue a narrower type name.
 */
public interface OliveValue extends XmlValue {}
