/*
 * Simple-typed XML value read back as a string, with the built-in anySimpleType schema type looked
 * up once by handle.
 */
package app.di;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public interface XmlAnySimple extends XmlObject {
  SchemaType ANY_SIMPLE_TYPE = XmlBeans.getBuiltinTypeSystem().typeForHandle("_BI_anySimpleType");
  
  String getStringValue();
  
  String stringValue();
}
