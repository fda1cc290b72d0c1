/*
 * Document part whose only code is a static initializer that reads twelve SlideRelation image
 * constants.
 */
package app.document;

import ooxml.DocumentPart;

public final class ShapeStyleRegistry
        extends DocumentPart {

    // Loads each of these relation constants.
    static {
        // Reading these static fields forces SlideRelation's class initialisation to run before
        // this class finishes its own.
        SlideRelation emf = SlideRelation.IMAGE_EMF;
        SlideRelation wmf = SlideRelation.IMAGE_WMF;
        SlideRelation pict = SlideRelation.IMAGE_PICT;
        SlideRelation jpeg = SlideRelation.IMAGE_JPEG;
        SlideRelation png = SlideRelation.IMAGE_PNG;
        SlideRelation dib = SlideRelation.IMAGE_DIB;
        SlideRelation gif = SlideRelation.IMAGE_GIF;
        SlideRelation tiff = SlideRelation.IMAGE_TIFF;
        SlideRelation eps = SlideRelation.IMAGE_EPS;
        SlideRelation bmp = SlideRelation.IMAGE_BMP;
        SlideRelation wpg = SlideRelation.IMAGE_WPG;
        SlideRelation wdp = SlideRelation.IMAGE_WDP;
    }
}
