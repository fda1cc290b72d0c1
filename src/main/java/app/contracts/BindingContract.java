package app.contracts;

import app.di.XmlValue;

/**
 * Marker contract with no members; binding types get their XmlValue typing from here.
 */
public interface BindingContract extends XmlValue {
}
