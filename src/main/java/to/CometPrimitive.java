/*
 * Declares an interface extending XmlPrimitive that adds no members of its own.
 */
package to;

import app.di.XmlPrimitive;

public interface CometPrimitive extends XmlPrimitive {}
