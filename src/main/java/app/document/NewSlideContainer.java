/*
 * Builds a minimal in-memory slide: cSld with a shape tree whose non-visual and group properties
 * are filled in, plus a colour map override. Because the shape tree already exists,
 * ShapeContainer.iterator can locate it, and buildShapes returns an empty list because nvGrpSpPr
 * and grpSpPr are not shapes.
 */
package app.document;

import app.di.SchemaTypeSystem;

import org.apache.xmlbeans.XmlObject;

import drawingxml.NonVisualPropsXml;
import drawingxml.PointXml;
import drawingxml.SizeXml;
import drawingxml.TransformXml;

import slidexml.GroupShapeNonVisualXml;
import slidexml.GroupShapeXml;
import slidexml.SlideXml;

public final class NewSlideContainer extends ShapeContainer {
    public final SlideXml slide;

    @Override
    public XmlObject getShapeTree() {
        return this.slide;
    }

    public NewSlideContainer() {
        SlideXml slide2 = (SlideXml) SchemaTypeSystem.getLoader().newInstance(SlideXml.type, null);
        GroupShapeXml spTree = slide2.addNewCSld().addNewSpTree();
        GroupShapeNonVisualXml nvGrpSpPr = spTree.addNewNvGrpSpPr();
        NonVisualPropsXml cNvPr = nvGrpSpPr.addNewCNvPr();
        cNvPr.setId(1L);
        cNvPr.setName("");
        nvGrpSpPr.addNewCNvGrpSpPr();
        nvGrpSpPr.addNewNvPr();
        // Offset, extent, child offset and child extent are all set to zero, so the group
        // transform starts with no position and no size.
        TransformXml xfrm = spTree.addNewGrpSpPr().addNewXfrm();
        PointXml aOff = xfrm.addNewOff();
        aOff.setX(0L);
        aOff.setY(0L);
        SizeXml ext = xfrm.addNewExt();
        ext.setCx(0L);
        ext.setCy(0L);
        PointXml chOff = xfrm.addNewChOff();
        chOff.setX(0L);
        chOff.setY(0L);
        SizeXml chExt = xfrm.addNewChExt();
        chExt.setCx(0L);
        chExt.setCy(0L);
        // Adds masterClrMapping under clrMapOvr, which in the OOXML schema means the slide keeps
        // the colour mapping of its master.
        slide2.addNewClrMapOvr().addNewMasterClrMapping();
        this.slide = slide2;
        this.slide.getCSld();
    }
}
