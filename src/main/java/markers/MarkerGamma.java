package markers;

import app.di.XmlValue;

/**
 * Declares no members; it adds nothing beyond the XmlValue contract.
 */
public interface MarkerGamma extends XmlValue {
}
