package reflect.types;

/**
 * Marker with no methods; lowerBound and upperBound give its two simple bounds.
 */
public interface FlexibleTypeMarker extends KotlinTypeMarker {
}
