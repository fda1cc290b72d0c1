package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; despite its name, it holds no score.
 */
public interface DotAreaScore extends XmlValue {}
