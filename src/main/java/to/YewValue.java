package to;

import org.apache.xmlbeans.XmlObject;

/**
 * Adds nothing to XmlObject; implementers are typed by this name alone.
 */
public interface YewValue extends XmlObject {}
