package app.di;

import java.math.BigInteger;

public interface XmlInteger extends XmlDecimal {
  SchemaType INTEGER_TYPE = SchemaTypeSystem.getBuiltinTypeSystem().findType("_BI_integer");
  
  /**
   * BigInteger holds values of any magnitude without overflow.
   */
  BigInteger getBigIntegerValue();
}
