/*
 * One-method contract that compares two SimpleTypeMarker values; TypeSystemContext inherits it.
 */
package reflect.types;

public interface TypeEqualityChecker {
    boolean equalTypes(SimpleTypeMarker simpleTypeMarker, SimpleTypeMarker simpleTypeMarker1);
}
