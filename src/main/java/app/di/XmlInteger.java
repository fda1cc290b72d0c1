/*
 * Decimal-derived XML value read as an arbitrary-precision BigInteger, with the built-in integer
 * schema type looked up by handle.
 */
package app.di;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDecimal;
import java.math.BigInteger;

public interface XmlInteger extends XmlDecimal {
  SchemaType INTEGER_TYPE = XmlBeans.getBuiltinTypeSystem().typeForHandle("_BI_integer");
  
  BigInteger getBigIntegerValue();
}
