/*
 * Turns package entries into document parts when a document loads, choosing each part's class from
 * the content-type table in SlideRelation. A single shared INSTANCE is used, for example by
 * EmptyPresentation.
 */
package app.document;

import com.google.android.gms.internal.mlkit_vision_mediapipe.h0_2;

import doclog.DocLogger;
import doclog.DocLoggerFactory;

import ooxml.DocumentPart;
import ooxml.RelationType;

import opc.PartEntry;
import opc.PartHandle;

import org.apache.poi.POIXMLException;

public final class PartFactory
        extends h0_2 {

    public static final DocLogger LOG = DocLoggerFactory.getLogger(PartFactory.class);
    public static final PartFactory INSTANCE = new PartFactory();

    /**
     * Looks up the entry's content type. When a relation with a part class exists, that class is
     * built reflectively through its (PartHandle, PartEntry) constructor, so each registered class
     * must declare exactly that signature or loading fails with POIXMLException. Unknown content
     * types, and relations without a class, fall back to a plain DocumentPart and are logged.
     */
    @Override
    public DocumentPart a(DocumentPart parent, PartEntry part, PartHandle packagePart) {
        String ct = part.contentType;
        RelationType descriptor = (SlideRelation) SlideRelation.BY_CONTENT_TYPE.get(ct);
        if (descriptor != null) {
            Class<?> implClass = descriptor.partClass;
            if (implClass != null) {
                try {
                    return (DocumentPart) implClass.getDeclaredConstructor(PartHandle.class, PartEntry.class).newInstance(packagePart, part);
                } catch (Exception e) {
                    throw new POIXMLException(e);
                }
            }
        }
        LOG.log(1, "using default POIXMLDocumentPart for " + part.contentType);
        return new DocumentPart(packagePart, part);
    }

    public PartFactory() {
        super(2);
    }
}
