package to;

import org.apache.xmlbeans.XmlObject;

/**
 * Adds nothing to XmlObject; despite its name, it declares no links.
 */
public interface ChainNode extends XmlObject {}
