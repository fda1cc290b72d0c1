/*
 * Simple-typed XML value read as a list, with the built-in IDREFS schema type looked up by handle.
 */
package app.di;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import java.util.List;

public interface XmlIdRefs extends XmlAnySimple {
  SchemaType IDREFS_TYPE = XmlBeans.getBuiltinTypeSystem().typeForHandle("_BI_IDREFS");
  
  List xgetListValue();
}
