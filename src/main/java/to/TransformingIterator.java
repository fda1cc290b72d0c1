package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; despite its name, it declares no iteration methods.
 */
public interface TransformingIterator extends XmlValue {}
