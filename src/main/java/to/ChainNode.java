package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; despite its name, it declares no links.
 */
public interface ChainNode extends XmlValue {}
