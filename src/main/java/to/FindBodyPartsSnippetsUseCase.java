package to;

import app.di.XmlValue;

/**
 * Adds nothing to XmlValue; despite its name, it declares no operation.
 */
public interface FindBodyPartsSnippetsUseCase extends XmlValue {}
