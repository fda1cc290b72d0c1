package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; implementers are typed by this name alone.
 */
public interface StoneValue extends XmlValue {}
