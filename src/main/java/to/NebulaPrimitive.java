/*
 * Declares an interface extending XmlPrimitive, adding no fields or methods.
 */
package to;

import app.di.XmlPrimitive;

public interface NebulaPrimitive extends XmlPrimitive {}
