package app.contracts;

import org.apache.xmlbeans.XmlObject;

/**
 * Marker contract with no members; binding types get their XmlObject typing from here.
 */
public interface BindingContract extends XmlObject {
}
