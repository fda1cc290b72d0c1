/*
 * Opens the bundled empty.pptx resource as a read-write package and loads its parts into a
 * document model. openPackage runs inside the super call, so the package exists before the
 * constructor body inspects corePart. The body then calls onCreate only when the core part's media
 * type matches MAIN_DOCUMENT, and afterwards loads the parts through PartFactory.INSTANCE.
 * Failures along the way surface as POIXMLException.
 */
package app.document;

import doclog.DocLogger;
import doclog.DocLoggerFactory;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import ooxml.OoxmlDocument;

import opc.PackageBase;
import opc.StreamPackage;

import org.apache.poi.POIXMLException;
import org.apache.poi.openxml4j.opc.PackageAccess;

import slidexml.PresentationXml;

public class EmptyPresentation
        extends OoxmlDocument {

    public static DocLogger LOG = DocLoggerFactory.getLogger(EmptyPresentation.class);
    public Map<String, SlideContainer> partMap;
    public PresentationXml presentation;
    public List<NewSlideContainer> slides;

    private static PackageBase openPackage() {
        PackageBase opcPackage;
        // The resource is resolved relative to this class's package; a null stream means it is not
        // bundled, and that case is reported as a RuntimeException.
        InputStream resourceAsStream = EmptyPresentation.class.getResourceAsStream("empty.pptx");
        if (resourceAsStream != null) {
            try {
                DocLogger packageLog = PackageBase.log;
                opcPackage = new StreamPackage(resourceAsStream, PackageAccess.READ_WRITE);
                // Parts are loaded here only when the package has not already populated them,
                // which avoids a second load.
                if (opcPackage.parts == null) {
                    opcPackage.loadParts();
                }
            } catch (Exception e) {
                throw new POIXMLException(e);
            }
        } else {
            throw new RuntimeException("Missing resource 'empty.pptx'");
        }
        return opcPackage;
    }


    public EmptyPresentation() {
        super(openPackage());
        try {
            if (corePart.mediaType.toString().equals(SlideRelation.MAIN_DOCUMENT.contentType)) {
                onCreate();
            }
            load(PartFactory.INSTANCE);
        } catch (Exception e) {
            throw new POIXMLException(e);
        }
    }
}
