package app.di;

public interface XmlUnsignedShort extends XmlNumericBase {
  /**
   * Resolved once from the builtin type system when the interface initializes.
   */
  SchemaType UNSIGNED_SHORT_TYPE = SchemaTypeSystem.getBuiltinTypeSystem().findType("_BI_unsignedShort");
}
