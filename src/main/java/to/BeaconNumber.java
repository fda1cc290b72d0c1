package to;

import org.apache.xmlbeans.XmlUnsignedInt;

/**
 * Adds nothing to XmlUnsignedInt; it only gives numeric values a type.
 */
public interface BeaconNumber extends XmlUnsignedInt {}
