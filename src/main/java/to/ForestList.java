/*
 * Declares an interface extending XmlListBase, adding no fields or methods.
 */
package to;

import app.di.XmlListBase;

public interface ForestList extends XmlListBase {}
