package to;

import org.apache.xmlbeans.XmlObject;

/**
 * Declares no members; it only gives XmlObject a narrower type name.
 */
public interface SilverValue extends XmlObject {}
