package app.measure;

/**
 * Integer width and height, exposed through getters only.
 */
public interface Dimensions {

    int getWidth();

    int getHeight();
}
