/*
 * Represents a grpSp element as a shape that holds its child shapes. The children are built in the
 * constructor by the owning container's buildShapes, which creates a nested GroupShape for each
 * inner group, so a whole group tree is built at once.
 */
package app.document;

import drawingxml.GroupShapePropsXml;

import java.util.Iterator;
import java.util.List;

import shapes.BaseShape;

import slidexml.GroupShapeXml;

public class GroupShape extends BaseShape implements Iterable<BaseShape> {
    public final List<BaseShape> children;
    public final GroupShapeXml xmlGroup;
    public final GroupShapePropsXml groupProps;

    public GroupShape(GroupShapeXml xmlShape, ShapeContainer container) {
        super(1);
        this.xmlGroup = xmlShape;
        this.children = container.buildShapes(xmlShape);
        this.groupProps = xmlShape.getGrpSpPr();
    }

    /**
     * Yields only the direct children; nested groups must be iterated in turn to reach their
     * contents.
     */
    @Override
    public Iterator<BaseShape> iterator() {
        return this.children.iterator();
    }
}
