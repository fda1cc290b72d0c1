/*
 * Shape container whose XML starts as a new blank slide with an empty shape tree.
 */
package app.document;

import app.di.SchemaTypeSystem;

import org.apache.xmlbeans.XmlObject;

import slidexml.BlankSlideXml;

public final class BlankSlideContainer extends ShapeContainer {
    public BlankSlideXml slide;

    @Override
    public XmlObject getShapeTree() {
        return this.slide;
    }

    public BlankSlideContainer() {
        BlankSlideXml slide2 = (BlankSlideXml) SchemaTypeSystem.getLoader().newInstance(BlankSlideXml.type, null);
        // Adds cSld and its spTree up front, so ShapeContainer.iterator finds a shape tree instead
        // of throwing IllegalStateException.
        slide2.addNewCSld().addNewSpTree();
        this.slide = slide2;
        slide2.getCSld();
    }
}
