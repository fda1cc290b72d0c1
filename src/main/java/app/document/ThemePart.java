/*
 * Part holding a new, empty theme document created through the shared schema loader when the part
 * is constructed.
 */
package app.document;

import app.di.SchemaTypeSystem;

import drawingxml.ThemeDocumentXml;

import ooxml.DocumentPart;

public class ThemePart extends DocumentPart {
    public ThemeDocumentXml theme;

    public ThemePart() {
        ThemeDocumentXml themeXml = (ThemeDocumentXml) SchemaTypeSystem.getLoader().newInstance(ThemeDocumentXml.type, null);
        this.theme = themeXml;
    }
}
