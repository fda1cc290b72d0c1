/*
 * Gson model of a saved video analysis. Top-level fields hold its identity, flags, video, size,
 * measure and dates, plus a list of Sections, one per video position, each holding drawn
 * Components and analysis metadata. Fields are private with getters only, so after parsing the
 * model is read, not changed. A key absent from the document leaves its field at the Java default:
 * null for objects and Booleans, 0 for the int and long fields.
 */
package dynamicmodel;

import androidx.annotation.Keep;

import com.dalletec.domain.model.SizeF;
import com.dalletec.domain.posture.DotPosition;
import com.dalletec.domain.posture.component.ComponentType;
import com.dalletec.networking.model.response.SegmentsMeasureResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import storage.StoredAppMetadata;

/**
 * A dynamic (video) analysis as read back from the cloud with Gson. The document has the keys
 * DynamicModelRequest writes; the fields carry the names the readers use.
 */
@Keep
public final class DynamicModel2 {
    @SerializedName("id")
    private String id;
    /**
     * Boolean wrapper, so an absent flag reads as null rather than false.
     */
    @SerializedName("deleted")
    private Boolean deleted;
    @SerializedName("isActive")
    private Boolean isActive;
    /**
     * Read from displayName and exposed as getName.
     */
    @SerializedName("displayName")
    private String name;
    @SerializedName("containerSize")
    private SizeF size;
    /**
     * Read from videoFilename, alongside the separate videoUrl.
     */
    @SerializedName("videoFilename")
    private String videoPath;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("segmentMeasure")
    private SegmentsMeasureResponse measure;
    /**
     * Read from componentKeyValueModelList. An absent key gives null, not an empty list.
     */
    @SerializedName("componentKeyValueModelList")
    private List<Section> sections;
    @SerializedName("patientId")
    private String patientId;
    @SerializedName("maxRulerProgress")
    private int maxRulerProgress;
    @SerializedName("dateCreated")
    private long dateCreated;
    @SerializedName("dateUpdated")
    private long dateUpdated;

    public String getId() {
        return id;
    }

    /**
     * Can return null, so unboxing the result needs a check first.
     */
    public Boolean isDeleted() {
        return deleted;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public SizeF getSize() {
        return size;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public SegmentsMeasureResponse getMeasure() {
        return measure;
    }

    public List<Section> getSections() {
        return sections;
    }

    public String getPatientId() {
        return patientId;
    }

    public int getMaxRulerProgress() {
        return maxRulerProgress;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public long getDateUpdated() {
        return dateUpdated;
    }

    /**
     * The components and analysis states placed at one position of the video.
     */
    @Keep
    public static final class Section {
        /**
         * The video position the section belongs to, or 0 when the key is absent.
         */
        @SerializedName("position")
        private int position;
        @SerializedName("components")
        private List<Component> components;
        /**
         * Read from the analysis key.
         */
        @SerializedName("analysis")
        private List<StoredAppMetadata> analysisMetadata;

        public int getPosition() {
            return position;
        }

        public List<Component> getComponents() {
            return components;
        }

        public List<StoredAppMetadata> getAnalysisMetadata() {
            return analysisMetadata;
        }
    }

    /**
     * One drawn component: its dots, type, colour, parameters and name.
     */
    @Keep
    public static final class Component {
        /**
         * Read from dotsPool: the component's dot positions.
         */
        @SerializedName("dotsPool")
        private List<DotPosition> positions;
        @SerializedName("type")
        private ComponentType type;
        /**
         * Integer wrapper, so the colour is null when none was stored.
         */
        @SerializedName("colorInt")
        private Integer color;
        /**
         * Read from metadata and returned by getParams.
         */
        @SerializedName("metadata")
        private StoredAppMetadata params;
        /**
         * Read from name and returned by getText.
         */
        @SerializedName("name")
        private String text;

        public List<DotPosition> getPositions() {
            return positions;
        }

        public ComponentType getType() {
            return type;
        }

        public Integer getColor() {
            return color;
        }

        public StoredAppMetadata getParams() {
            return params;
        }

        public String getText() {
            return text;
        }
    }
}
