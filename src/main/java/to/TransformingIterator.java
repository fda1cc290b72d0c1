package to;

import org.apache.xmlbeans.XmlObject;

/**
 * Adds nothing to XmlObject; despite its name, it declares no iteration methods.
 */
public interface TransformingIterator extends XmlObject {}
