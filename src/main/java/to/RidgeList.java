/*
 * Declares an interface extending XmlListBase, with no members of its own.
 */
package to;

import app.di.XmlListBase;

public interface RidgeList extends XmlListBase {}
