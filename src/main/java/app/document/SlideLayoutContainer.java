/*
 * Shape container backed by a new, empty slide-layout document of the schema type named in full at
 * the field. getShapeTree returns that document for ShapeContainer's spTree search.
 */
package app.document;

import app.di.SchemaTypeSystem;

import org.apache.xmlbeans.XmlObject;

public class SlideLayoutContainer extends ShapeContainer {
    public org.openxmlformats.schemas.presentationml.x2006.main.SldLayoutDocument slideLayout = ((org.openxmlformats.schemas.presentationml.x2006.main.SldLayoutDocument) SchemaTypeSystem.getLoader().newInstance(org.openxmlformats.schemas.presentationml.x2006.main.SldLayoutDocument.type, null));

    @Override
    public XmlObject getShapeTree() {
        return slideLayout;
    }
}
