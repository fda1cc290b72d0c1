/*
 * Holds one pose landmark's values on a message type with one shared default instance: name,
 * label, visibility, index, an engaged percent read back through getScore, and a count. Builders
 * come from newBuilder, which reaches them through k. The static setters mutate the given instance
 * in place and mark a bit in bitField0. The string fields start empty, and their setters reject
 * null, so these setters never store null.
 */
package app.pose.model;

import com.google.android.gms.internal.mlkit_acceleration.k2_2;
import com.google.android.gms.internal.mlkit_acceleration.p1_2;
import com.google.android.gms.internal.mlkit_acceleration.t2_2;

import java.util.Objects;

/**
 * Landmark message of a pose with a name, a label, visibility, an index, an engaged percent and a count.
 */
public final class PoseLandmark extends p1_2 implements k2_2 {
  /**
   * Each setter ORs its own bit: visible 1, label 2, name 4, index 8, engaged percent 16, count
   * 32. Setting label and then count leaves 2 | 32 = 34.
   */
  private int bitField0;
  private int count_;
  private float engagedPercent_;
  private int index_;
  private String label_ = "";
  private String name_ = "";
  private boolean visible_;

  private static final PoseLandmark DEFAULT_INSTANCE;

  static {
    PoseLandmark defaultInstance = new PoseLandmark();
    DEFAULT_INSTANCE = defaultInstance;
    p1_2.g(PoseLandmark.class, defaultInstance);
  }

  public static MiniBenchmarkInitializer newBuilder() {
    return (MiniBenchmarkInitializer) DEFAULT_INSTANCE.k(5, null, null);
  }

  @Override
  public final Object k(int methodToInvoke, Object arg0, Object arg1) {
    // The selector is shifted down by one, so newBuilder's 5 lands on case 4 and returns a new
    // MiniBenchmarkInitializer. Selectors 0, 2 and anything above 6 fall to default and yield
    // null.
    switch (methodToInvoke - 1) {
      case 0: //IS_INITIALIZED
        return (byte) 1;
      case 2: //BUILD_MESSAGE_INFO
        return new t2_2(DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          "",
          "",
          "",
          "",
          "",
        });
      // Selector 4 yields a fresh landmark with empty strings, zero numbers and no bits set,
      // distinct from DEFAULT_INSTANCE.
      case 3:
        return new PoseLandmark();
      case 4: //NEW_BUILDER
        return new MiniBenchmarkInitializer(null);
      case 5: //GET_DEFAULT_INSTANCE
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final float getScore() {
    return engagedPercent_;
  }

  public final int getCount() {
    return count_;
  }

  public final int getIndex() {
    return index_;
  }

  public final String getName() {
    return name_;
  }

  public final boolean isVisible() {
    return visible_;
  }

  public final String getLabel() {
    return label_;
  }

  public static void setName(PoseLandmark poseLandmark, String name) {
    Objects.requireNonNull(name);
    poseLandmark.name_ = name;
    poseLandmark.bitField0 |= 4;
  }

  public static void setCount(PoseLandmark poseLandmark, int count) {
    poseLandmark.count_ = count;
    poseLandmark.bitField0 |= 32;
  }

  public static void setEngagedPercent(PoseLandmark poseLandmark, float engagedPercent) {
    poseLandmark.engagedPercent_ = engagedPercent;
    poseLandmark.bitField0 |= 16;
  }

  public static void setIndex(PoseLandmark poseLandmark, int index) {
    poseLandmark.index_ = index;
    poseLandmark.bitField0 |= 8;
  }

  public static void setLabel(PoseLandmark poseLandmark, String label) {
    Objects.requireNonNull(label);
    poseLandmark.label_ = label;
    poseLandmark.bitField0 |= 2;
  }

  public static void setVisible(PoseLandmark poseLandmark, boolean visible) {
    poseLandmark.visible_ = visible;
    poseLandmark.bitField0 |= 1;
  }

  public static PoseLandmark getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
