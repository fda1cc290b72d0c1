/*
 * Integer subtype exposing the built-in long schema type as a constant.
 */
package app.di;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;

public interface XmlLong extends XmlInteger {
  SchemaType LONG_TYPE = XmlBeans.getBuiltinTypeSystem().typeForHandle("_BI_long");
}
