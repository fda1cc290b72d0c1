package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; despite its name, it has no build methods.
 */
public interface ObjectArrayBuilder extends XmlValue {}
