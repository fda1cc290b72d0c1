/*
 * Adds no members; it only extends BaseType.
 */
package markers;

import app.model.BaseType;

public interface MarkerEpsilon extends BaseType {
}
