/*
 * Base for slide-like parts that expose their shapes as an iterable list of BaseShape wrappers.
 * Subclasses only supply the XML root through getShapeTree. On first use, iterator locates the
 * p:spTree under that root and converts its children with buildShapes, which GroupShape also calls
 * for nested groups. Both the located spTree and the built list are cached in fields, so later
 * edits to the XML are not reflected while shapes stays set.
 */
package app.document;

import org.apache.xmlbeans.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ooxml.DocumentPart;

import shapes.BaseShape;

import slidexml.ConnectorXml;
import slidexml.GraphicFrameXml;
import slidexml.GroupShapeXml;
import slidexml.PictureXml;
import slidexml.ShapeXml;

public abstract class ShapeContainer extends DocumentPart implements Iterable<BaseShape> {
    public abstract XmlObject getShapeTree();

    /**
     * Stays null until the first iterator call; after that, every iteration reuses the same list.
     */
    public List<BaseShape> shapes;
    public GroupShapeXml spTree;


    @Override
    public Iterator<BaseShape> iterator() {
        if (this.shapes == null) {
            if (this.spTree == null) {
                // Matches p:spTree elements that are children of any descendant of the returned
                // object and keeps the first one; if there is none, iteration fails with
                // IllegalStateException.
                String query = "declare namespace p='http://schemas.openxmlformats.org/presentationml/2006/main' .//*/p:spTree";
                XmlObject xmlObject = getShapeTree();
                XmlObject[] spTree2 = xmlObject.selectPath(query);
                if (spTree2.length != 0) {
                    this.spTree = (GroupShapeXml) spTree2[0];
                } else {
                    throw new IllegalStateException("CTGroupShape was not found");
                }
            }
            this.shapes = buildShapes(this.spTree);
        }
        return this.shapes.iterator();
    }

    /**
     * Walks the direct children in document order and wraps each recognised element; non-shape
     * children such as nvGrpSpPr and grpSpPr get no wrapper. For example, a tree holding
     * nvGrpSpPr, grpSpPr, two sp and one pic yields a list of three shapes.
     */
    public List<BaseShape> buildShapes(GroupShapeXml spTree2) {
        List<BaseShape> shapes2 = new ArrayList<>();
        for (XmlObject obj : spTree2.selectPath("*")) {
            BaseShape fgShape = null;
            if (obj instanceof ShapeXml) {
                ShapeXml shape = (ShapeXml) obj;
                int placeholderIndex = TextShape.PLACEHOLDER_INDEX;
                // Custom geometry is tested before the text-box flag, so an sp that has both
                // becomes a CustomGeometryShape.
                if (shape.getSpPr().isSetCustGeom()) {
                    fgShape = new CustomGeometryShape(shape, this);
                } else if (shape.getNvSpPr().getCNvSpPr().isSetTxBox()) {
                    fgShape = new TableRowItem(shape, this);
                } else {
                    fgShape = new TextShape(shape, this);
                }
            } else if (obj instanceof GroupShapeXml) {
                fgShape = new GroupShape((GroupShapeXml) obj, this);
            } else if (obj instanceof PictureXml) {
                fgShape = new PictureShape((PictureXml) obj, this);
            } else if (obj instanceof ConnectorXml) {
                fgShape = new ConnectorShape((ConnectorXml) obj, this);
            } else if (obj instanceof GraphicFrameXml) {
                GraphicFrameXml shape2 = (GraphicFrameXml) obj;
                // Only graphic data carrying the DrawingML table URI becomes a TableShape; every
                // other graphic frame is kept as a plain ShapeWrapper.
                if ("http://schemas.openxmlformats.org/drawingml/2006/table".equals(shape2.getGraphic().getGraphicData().getUri())) {
                    fgShape = new TableShape(shape2, this);
                } else {
                    fgShape = new ShapeWrapper(shape2, this);
                }
            }
            if (fgShape != null) {
                shapes2.add(fgShape);
            }
        }
        return shapes2;
    }
}
