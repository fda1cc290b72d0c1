package to;

import app.di.XmlValue;

/**
 * Declares no members; despite its name, it exposes no map operations.
 */
public interface NestedMapCollection extends XmlValue {}
