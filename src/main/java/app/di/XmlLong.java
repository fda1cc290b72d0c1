package app.di;

public interface XmlLong extends XmlInteger {
  /**
   * Looked up once, when this interface is first initialized.
   */
  SchemaType LONG_TYPE = SchemaTypeSystem.getBuiltinTypeSystem().findType("_BI_long");
}
