package to;

import org.apache.xmlbeans.XmlObject;

/**
 * Adds nothing to XmlObject; despite its name, it has no build methods.
 */
public interface ImmutableListBuilder extends XmlObject {}
