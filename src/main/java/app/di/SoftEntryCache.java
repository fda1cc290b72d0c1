/*
 * Gives each thread its own QNameCache, built with argument 32 and held only softly.
 */
package app.di;

import org.apache.xmlbeans.QNameCache;
import java.lang.ref.SoftReference;

public final class SoftEntryCache extends ThreadLocal {
  @Override
  public Object initialValue() {
    return new SoftReference(new QNameCache(32));
  }
}
