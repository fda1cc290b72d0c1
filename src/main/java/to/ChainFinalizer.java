package to;

import org.apache.xmlbeans.XmlObject;

/**
 * Adds nothing to XmlObject; despite its name, it declares no methods.
 */
public interface ChainFinalizer extends XmlObject {}
