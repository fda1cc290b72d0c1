/*
 * Shape container whose root is a fresh, empty slide document created with the object;
 * getShapeTree hands that document to ShapeContainer.
 */
package app.document;

import app.di.SchemaTypeSystem;

import org.apache.xmlbeans.XmlObject;

import slidexml.SlideDocumentXml;

public class SlideContainer extends ShapeContainer {
    public SlideDocumentXml slide = ((SlideDocumentXml) SchemaTypeSystem.getLoader().newInstance(SlideDocumentXml.type, null));

    @Override
    public XmlObject getShapeTree() {
        return slide;
    }
}
