/*
 * Extends XmlObject without adding members; despite its name, it holds no maps.
 */
package to;

import org.apache.xmlbeans.XmlObject;

public interface NestedMapCollection extends XmlObject {}
