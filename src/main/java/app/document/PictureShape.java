/*
 * Typed shape wrapping a picture element found in a shape tree.
 */
package app.document;

import slidexml.PictureXml;

public class PictureShape extends TypedShape {
    public PictureShape(PictureXml shape, ShapeContainer parent) {
        super(shape, parent);
    }
}
