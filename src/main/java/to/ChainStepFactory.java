package to;

import app.di.XmlValue;

/**
 * Declares no members; despite its name, it has no factory method.
 */
public interface ChainStepFactory extends XmlValue {}
