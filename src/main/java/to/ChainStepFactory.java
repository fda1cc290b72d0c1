/*
 * Extends XmlObject without adding members; despite its name, it declares no factory methods.
 */
package to;

import org.apache.xmlbeans.XmlObject;

public interface ChainStepFactory extends XmlObject {}
