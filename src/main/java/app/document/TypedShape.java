/*
 * Base for shapes backed by a single XML element, extended by the connector, picture and text
 * shapes.
 */
package app.document;

import app.di.SchemaTypeSystem;

import org.apache.xmlbeans.XmlObject;

import drawingxml.NonVisualPropsXml;
import drawingxml.ShapeStyleXml;

import shapes.BaseShape;

public abstract class TypedShape extends BaseShape {
    /**
     * Created once when the class loads and shared by all instances as an empty style object.
     */
    public static ShapeStyleXml DEFAULT_STYLE = ((ShapeStyleXml) SchemaTypeSystem.getLoader().newInstance(ShapeStyleXml.type, null));
    /**
     * Not set here; TextShape.toString fills it on demand.
     */
    public NonVisualPropsXml cNvPr;
    public final XmlObject xmlShape;

    public TypedShape(XmlObject shape, ShapeContainer parent) {
        super(1);
        this.xmlShape = shape;
    }
}
