package markers;

import org.apache.xmlbeans.XmlObject;

/**
 * Declares no members; it adds nothing beyond the XmlObject contract.
 */
public interface MarkerGamma extends XmlObject {
}
