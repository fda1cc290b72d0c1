/*
 * Gson maps the four JSON maps onto the private fields by their @SerializedName keys, and the
 * getters return those maps as they are. A map absent from the document stays null, so callers
 * check for null. @Keep keeps the class for reflection.
 */
package storage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Typed key-value metadata as stored in the cloud documents (the same keys AppMetadataRequest
 * writes).
 */
@Keep
public final class StoredAppMetadata {
    @SerializedName("stringMap")
    private Map<String, String> strings;
    @SerializedName("intMap")
    private Map<String, Integer> ints;
    @SerializedName("floatMap")
    private Map<String, Float> floats;
    @SerializedName("booleanMap")
    private Map<String, Boolean> flags;

    public Map<String, String> getStrings() {
        return strings;
    }

    public Map<String, Integer> getInts() {
        return ints;
    }

    public Map<String, Float> getFloats() {
        return floats;
    }

    public Map<String, Boolean> getFlags() {
        return flags;
    }
}
