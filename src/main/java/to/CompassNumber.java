package to;

import app.di.XmlNumericBase;

/**
 * Declares no members; it only types numeric values as XmlNumericBase.
 */
public interface CompassNumber extends XmlNumericBase {}
