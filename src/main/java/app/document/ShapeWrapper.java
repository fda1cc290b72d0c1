/*
 * Base shape for graphic frames that keeps the frame XML and the container that built it;
 * TableShape extends it for tables.
 */
package app.document;

import shapes.BaseShape;

import slidexml.GraphicFrameXml;

public class ShapeWrapper extends BaseShape {
    public final GraphicFrameXml xmlShape;
    public final ShapeContainer owner;

    public ShapeWrapper(GraphicFrameXml shape, ShapeContainer owner2) {
        super(1);
        this.xmlShape = shape;
        this.owner = owner2;
    }
}
