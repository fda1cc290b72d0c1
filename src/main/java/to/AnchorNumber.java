package to;

import app.di.XmlNumericBase;

/**
 * Adds nothing to XmlNumericBase; it only gives numeric values a type.
 */
public interface AnchorNumber extends XmlNumericBase {}
