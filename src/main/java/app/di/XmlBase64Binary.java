/*
 * Simple-typed XML value whose content is read back as raw bytes.
 */
package app.di;

public interface XmlBase64Binary extends XmlAnySimple {
  byte[] getByteArrayValue();
}
