/*
 * Declares an empty class implementing Quirk, adding no fields or methods.
 */
package app.camera.quirks;

import app.camera.core.Quirk;

public class PelicanQuirk implements Quirk {}
