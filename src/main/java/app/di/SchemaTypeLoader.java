/*
 * Declares lookups of schema types and attribute types by name, plus the class loader used.
 */
package app.di;

public interface SchemaTypeLoader extends TypeLoaderBase {
  SchemaType findType(String paramString);
  
  FindBodyPartsSnippetsUseCase findAttributeType(String paramString);
  
  ClassLoader getClassLoader();
}
