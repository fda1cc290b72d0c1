package app.di;

public interface XmlAnySimple extends XmlValue {
  /**
   * Looked up once, when this interface is first initialized.
   */
  SchemaType ANY_SIMPLE_TYPE = SchemaTypeSystem.getBuiltinTypeSystem().findType("_BI_anySimpleType");
  
  String getStringValue();
  
  String stringValue();
}
