package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; despite its name, it declares no methods.
 */
public interface ChainFinalizer extends XmlValue {}
