/*
 * Holds a pose result on a message type with one shared default instance: pose and session ids,
 * source, model, version, a count and a growing list of PoseLandmark entries. Scalar fields change
 * only through static setters that mutate the given instance and mark a bit, while addLandmarks
 * appends to the list. parseFrom creates a fresh instance through k(4) and hands the whole byte
 * array to the schema for its class. It turns failures into a zzee or rethrows them unchanged.
 * PoseResultBuilder reaches these setters after newBuilder.
 */
package app.pose.model;

import com.google.android.gms.internal.firebase_auth_api.ae_2;
import com.google.android.gms.internal.mlkit_acceleration.e1_2;
import com.google.android.gms.internal.mlkit_acceleration.k2_2;
import com.google.android.gms.internal.mlkit_acceleration.p1_2;
import com.google.android.gms.internal.mlkit_acceleration.r2_2;
import com.google.android.gms.internal.mlkit_acceleration.s1_2;
import com.google.android.gms.internal.mlkit_acceleration.s2_2;
import com.google.android.gms.internal.mlkit_acceleration.t2_2;
import com.google.android.gms.internal.mlkit_acceleration.u2_2;
import com.google.android.gms.internal.mlkit_acceleration.zzee;
import com.google.android.gms.internal.mlkit_acceleration.zzgd;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Pose result message with identifiers, a count and a list of {@link PoseLandmark}s.
 */
public final class PoseResult extends p1_2 implements k2_2 {
  /**
   * Bits per setter are poseId 1, sessionId 2, count 4, model 8, version 16 and source 32;
   * addLandmarks sets none.
   */
  private int bitField0;
  private int count_;
  private String model_ = "";
  private String poseId_ = "";
  private String sessionId_ = "";
  private String source_ = "";
  private s1_2 landmarks_ = s2_2.g;
  private String version_ = "";

  private static final PoseResult DEFAULT_INSTANCE;

  static {
    PoseResult defaultInstance = new PoseResult();
    DEFAULT_INSTANCE = defaultInstance;
    p1_2.g(PoseResult.class, defaultInstance);
  }

  public static PoseResultBuilder newBuilder() {
    return (PoseResultBuilder) DEFAULT_INSTANCE.k(5, null, null);
  }

  /**
   * A new empty message is made first, so each failure path can pass that message to zzh before
   * rethrowing.
   */
  public static PoseResult parseFrom(byte[] data, e1_2 extensionRegistry) {
    try {
      PoseResult defaultInstance = PoseResult.DEFAULT_INSTANCE;
      // A null array throws NullPointerException here, which the outer catch rethrows unchanged.
      int length = data.length;
      // Selector 4 maps to case 3 in k, which returns a new PoseResult rather than the default
      // instance, so the shared default is never written to here.
      p1_2 message = (p1_2) defaultInstance.k(4, null, null);
      try {
        u2_2 schema = r2_2.c.a(message.getClass());
        schema.h(message, data, 0, length, new ae_2(extensionRegistry));
        schema.b(message);
        // A nonzero zza after processing aborts with a bare RuntimeException, which the outer
        // catch passes on unchanged.
        if (message.zza != 0) {
          throw new RuntimeException();
        }
      } catch (zzee e) {
        zzee exception = e;
        // When zzl() is true, the caught exception is wrapped in a new zzee before the message is
        // handed over; otherwise the original object is reused.
        if (exception.zzl()) {
          exception = new zzee(exception);
        }
        exception.zzh(message);
        throw exception;
      } catch (zzgd e) {
        zzee exception = e.zza();
        exception.zzh(message);
        throw exception;
      } catch (IOException e) {
        // An IOException caused by a zzee rethrows that cause as it is, without passing the
        // message to zzh; any other IOException is wrapped.
        if (e.getCause() instanceof zzee) {
          throw (zzee) e.getCause();
        }
        zzee exception = new zzee(e);
        exception.zzh(message);
        throw exception;
      } catch (IndexOutOfBoundsException e) {
        zzee exception = zzee.zzj();
        exception.zzh(message);
        throw exception;
      }
      // Reached only when no exception was thrown; p1_2.j runs on the message before it is cast
      // and returned.
      p1_2.j(message);
      return (PoseResult) message;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public final Object k(int methodToInvoke, Object arg0, Object arg1) {
    // Same selector shift as in PoseLandmark: newBuilder's 5 reaches case 4 and returns a
    // PoseResultBuilder, and unknown selectors return null.
    switch (methodToInvoke - 1) {
      case 0: //IS_INITIALIZED
        return (byte) 1;
      case 2: //BUILD_MESSAGE_INFO
        return new t2_2(DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          PoseLandmark.class,
          "",
          "",
          "",
          "",
          "",
          "",
        });
      case 3:
        return new PoseResult();
      case 4: //NEW_BUILDER
        return new PoseResultBuilder(null);
      case 5: //GET_DEFAULT_INSTANCE
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final int getCount() {
    return count_;
  }

  public final String getModel() {
    return model_;
  }

  public final String getPoseId() {
    return poseId_;
  }

  public final String getSessionId() {
    return sessionId_;
  }

  public final String getSource() {
    return source_;
  }

  public final String getVersion() {
    return version_;
  }

  public final List getLandmarksList() {
    return landmarks_;
  }

  public static void setSessionId(PoseResult poseResult, String sessionId) {
    Objects.requireNonNull(sessionId);
    poseResult.sessionId_ = sessionId;
    poseResult.bitField0 |= 2;
  }

  public static void setCount(PoseResult poseResult, int count) {
    poseResult.count_ = count;
    poseResult.bitField0 |= 4;
  }

  public static void setModel(PoseResult poseResult, String model) {
    Objects.requireNonNull(model);
    poseResult.model_ = model;
    poseResult.bitField0 |= 8;
  }

  public static void setVersion(PoseResult poseResult, String version) {
    Objects.requireNonNull(version);
    poseResult.version_ = version;
    poseResult.bitField0 |= 16;
  }

  /**
   * Null landmarks are rejected before the list is touched. When b() is false, the list is first
   * replaced by landmark.g with a new size: 10 for an empty list, otherwise double, so 4 entries
   * ask for 8. The add then goes to that replacement.
   */
  public static void addLandmarks(PoseResult poseResult, PoseLandmark poseLandmark) {
    Objects.requireNonNull(poseLandmark);
    s1_2 landmark = poseResult.landmarks_;
    if (!landmark.b()) {
      int size = landmark.size();
      poseResult.landmarks_ = landmark.g(size == 0 ? 10 : size + size);
    }
    poseResult.landmarks_.add(poseLandmark);
  }

  public static void setSource(PoseResult poseResult, String source) {
    Objects.requireNonNull(source);
    poseResult.source_ = source;
    poseResult.bitField0 |= 32;
  }

  public static void setPoseId(PoseResult poseResult, String poseId) {
    Objects.requireNonNull(poseId);
    poseResult.poseId_ = poseId;
    poseResult.bitField0 |= 1;
  }

  /**
   * Both accessors return the same DEFAULT_INSTANCE, so callers share one object.
   */
  public static PoseResult defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static PoseResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the original throwable leaves
    // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
