package to;

import app.di.XmlValue;

/**
 * Declares no members; despite its name, it handles no stages itself.
 */
public interface ThreeStageResponseHandler extends XmlValue {}
