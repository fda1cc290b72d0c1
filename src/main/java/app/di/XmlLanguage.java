/*
 * Token-derived XML value type whose only member is the built-in language schema type.
 */
package app.di;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlToken;

public interface XmlLanguage extends XmlToken {
  SchemaType LANGUAGE_TYPE = XmlBeans.getBuiltinTypeSystem().typeForHandle("_BI_language");
}
