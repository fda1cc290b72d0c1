/*
 * Unsigned-int-derived XML value type whose only member is the built-in unsignedShort schema type
 * constant.
 */
package app.di;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlUnsignedInt;

public interface XmlUnsignedShort extends XmlUnsignedInt {
  SchemaType UNSIGNED_SHORT_TYPE = XmlBeans.getBuiltinTypeSystem().typeForHandle("_BI_unsignedShort");
}
