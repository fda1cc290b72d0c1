/*
 * Declares an interface extending Quirk that adds no methods of its own.
 */
package app.camera.quirks;

import app.camera.core.Quirk;

public interface FinchQuirk extends Quirk {
}
