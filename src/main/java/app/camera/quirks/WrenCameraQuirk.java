/*
 * Declares an empty final class implementing CameraQuirk, with no members.
 */
package app.camera.quirks;

import app.camera.base.CameraQuirk;

public final class WrenCameraQuirk implements CameraQuirk {}
