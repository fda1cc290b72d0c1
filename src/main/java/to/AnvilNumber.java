package to;

import org.apache.xmlbeans.XmlUnsignedInt;

/**
 * Declares no members; it only types numeric values as XmlUnsignedInt.
 */
public interface AnvilNumber extends XmlUnsignedInt {}
