/*
 * Camera use-case configuration for video capture, generic over the VideoOutput type and built
 * around one stored n_2. Two lettered methods do their own work: h returns the stored config and i
 * returns a fixed 34. Every other lettered method forwards to a static helper and passes this
 * along. a, b, c, d, e, k, l and s go to ConfigDefaults; f, g, n, p, q, t, v and z go to
 * ImageOutputDefaults. j, m, o, u, w and y go to UseCaseDefaults, x goes to EventCallbackDefaults,
 * and r goes to TargetNameDefaults.
 */
package videocapture;

import android.util.Size;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.e_2;
import androidx.camera.core.impl.k_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.s_2;
import androidx.camera.core.r_2;
import androidx.camera.video.VideoOutput;
import androidx.camera.video.o0_2;

import java.util.List;
import java.util.Set;

import cameraconfig.ConfigDefaults;
import cameraconfig.ImageOutputDefaults;
import cameraconfig.UseCaseDefaults;

import cameraextras.EventCallbackDefaults;
import cameraextras.TargetNameDefaults;
import cameraextras.UseCaseExtras;

public final class VideoCaptureUseCase<T extends VideoOutput> implements s_2<o0_2<T>>, k_2, UseCaseExtras {
    /**
     * Shared option key with id camerax.video.VideoCapture.videoOutput and value class
     * VideoOutput. The same static instance serves every VideoCaptureUseCase.
     */
    public static final Config.a_2<VideoOutput> VIDEO_OUTPUT_OPTION = new androidx.camera.core.impl.a_2<>("camerax.video.VideoCapture.videoOutput", VideoOutput.class, null);
    /**
     * Sole state, set once in the constructor; this reference is never reassigned.
     */
    public final n_2 config;

    public VideoCaptureUseCase(n_2 useCaseConfig) {
        this.config = useCaseConfig;
    }

    @Override
    public final Object a(Config.a_2 option) {
        return ConfigDefaults.f(this, option);
    }

    @Override
    public final boolean b(Config.a_2 option) {
        return ConfigDefaults.a(this, option);
    }

    @Override
    public final Set c() {
        return ConfigDefaults.e(this);
    }

    @Override
    public final Object d(Config.a_2 option, Object obj) {
        return ConfigDefaults.g(this, option, obj);
    }

    @Override
    public final Config.OptionPriority e(Config.a_2 option) {
        return ConfigDefaults.c(this, option);
    }

    @Override
    public final Size f(Size size) {
        return ImageOutputDefaults.c(this, size);
    }

    @Override
    public final List g(List list) {
        return ImageOutputDefaults.d(this, list);
    }

    @Override
    public Config h() {
        // Hands back the wrapped n_2 itself, without copying; this is the only method here that
        // returns the stored config directly.
        return this.config;
    }

    @Override
    public int i() {
        // Fixed value, independent of the stored config.
        return 34;
    }

    @Override
    public SessionConfig j(SessionConfig sessionConfig) {
        // Like the other helper-backed methods, j has no logic of its own; its result depends
        // entirely on UseCaseDefaults.d and this instance.
        return UseCaseDefaults.d(this, sessionConfig);
    }

    @Override
    public final void k(String str, Config.b_2 matcher) {
        ConfigDefaults.b(this, str, matcher);
    }

    @Override
    public final Object l(Config.a_2 option, Config.OptionPriority optionPriority) {
        return ConfigDefaults.h(this, option, optionPriority);
    }

    @Override
    public final e_2.b_2 m(e_2.b_2 valueIfMissing) {
        return UseCaseDefaults.b(this, valueIfMissing);
    }

    @Override
    public final Size n(Size size) {
        return ImageOutputDefaults.b(this, size);
    }

    @Override
    public final e_2 o(e_2 valueIfMissing) {
        return UseCaseDefaults.c(this, valueIfMissing);
    }

    @Override
    public final Size p(Size size) {
        return ImageOutputDefaults.f(this, size);
    }

    @Override
    public final int q(int valueIfMissing) {
        return ImageOutputDefaults.a(this, valueIfMissing);
    }

    @Override
    public final String r(String str) {
        return TargetNameDefaults.a(this, str);
    }

    @Override
    public final Set s(Config.a_2 option) {
        return ConfigDefaults.d(this, option);
    }

    @Override
    public final boolean t() {
        return ImageOutputDefaults.h(this);
    }

    @Override
    public final int u(int valueIfMissing) {
        // u and q both take an int valueIfMissing but go to different helpers, UseCaseDefaults.f
        // and ImageOutputDefaults.a, so they are not interchangeable.
        return UseCaseDefaults.f(this, valueIfMissing);
    }

    @Override
    public final int v() {
        return ImageOutputDefaults.e(this);
    }

    @Override
    public final r_2 w(r_2 valueIfMissing) {
        return UseCaseDefaults.a(this, valueIfMissing);
    }

    @Override
    public final UseCase.b_2 x(UseCase.b_2 valueIfMissing) {
        return EventCallbackDefaults.a(this, valueIfMissing);
    }

    @Override
    public final SessionConfig.d_2 y(SessionConfig.d_2 valueIfMissing) {
        return UseCaseDefaults.e(this, valueIfMissing);
    }

    @Override
    public final int z(int valueIfMissing) {
        return ImageOutputDefaults.g(this, valueIfMissing);
    }

}
