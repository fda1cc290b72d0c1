/*
 * Extends XmlObject without adding members; despite its name, it declares no handlers.
 */
package to;

import org.apache.xmlbeans.XmlObject;

public interface ThreeStageResponseHandler extends XmlObject {}
