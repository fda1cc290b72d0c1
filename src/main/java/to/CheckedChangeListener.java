package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; despite its name, it declares no callback.
 */
public interface CheckedChangeListener extends XmlValue {}
