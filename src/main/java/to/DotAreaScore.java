package to;

import org.apache.xmlbeans.XmlObject;

/**
 * Adds nothing to XmlObject; despite its name, it holds no score.
 */
public interface DotAreaScore extends XmlObject {}
