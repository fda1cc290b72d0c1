package app.di;

import java.util.List;

public interface XmlIdRefs extends XmlAnySimple {
  SchemaType IDREFS_TYPE = SchemaTypeSystem.getBuiltinTypeSystem().findType("_BI_IDREFS");
  
  /**
   * Raw List with no declared element type, so callers must cast each item.
   */
  List xgetListValue();
}
