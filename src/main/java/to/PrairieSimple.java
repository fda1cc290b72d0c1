/*
 * Declares an interface extending XmlAnySimple that adds no members of its own.
 */
package to;

import app.di.XmlAnySimple;

public interface PrairieSimple extends XmlAnySimple {}
