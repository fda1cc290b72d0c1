package app.di;

public interface XmlLanguage extends XmlToken {
  /**
   * Looked up once, when this interface is first initialized.
   */
  SchemaType LANGUAGE_TYPE = SchemaTypeSystem.getBuiltinTypeSystem().findType("_BI_language");
}
