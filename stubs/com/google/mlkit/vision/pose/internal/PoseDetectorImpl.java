// Stand-in for ML Kit's pose detector (ML Kit pose detection and its models are not served).
// Instead of a neural network it finds the largest figure that stands out from the background of
// the image, accepts it as a person only when it is upright and its head is narrower than its
// shoulders, and places the 33 landmarks from the figure's outline at the body's usual proportions.
// An image without such a figure gives a pose with no landmarks, as ML Kit does.
package com.google.mlkit.vision.pose.internal;

import android.graphics.PointF;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseDetector;
import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;
import com.google.mlkit.vision.pose.PoseLandmark;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Unlike ML Kit's detector, which runs a pose model, this one splits the image into figure and
 * background by luminance and lays the landmarks out from the figure's outline. Any upright shape
 * whose head is narrower than its shoulders is taken for a person, and its landmarks follow fixed
 * fractions of the figure's height rather than where the limbs really are.
 */
public class PoseDetectorImpl implements PoseDetector {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pose-detector");
        thread.setDaemon(true);
        return thread;
    });

    // Luminance difference from the background that marks a pixel as part of a figure.
    private static final int FOREGROUND_THRESHOLD = 40;

    private final PoseDetectorOptionsBase options;

    public PoseDetectorImpl(MlKitContext context, PoseDetectorOptionsBase options) {
        // The context is ignored, and the options are read only for the lite flag. The detector
        // mode is never used, so stream mode gives none of the tracking of the person from one
        // frame to the next that ML Kit does; each image is handled alone.
        this.options = options;
    }

    @Override
    public Task<Pose> process(InputImage image) {
        return Tasks.call(EXECUTOR, () -> detect(image));
    }

    Pose detect(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] luminance = image.getLuminance();

        // The lite model works on a coarser grid than the full one.
        int maxSide = options.isLiteModel() ? 128 : 256;
        int step = Math.max(1, (Math.max(width, height) + maxSide - 1) / maxSide);
        int gw = (width + step - 1) / step;
        int gh = (height + step - 1) / step;

        // Sampled, then turned upright by the image's rotation.
        int rotation = image.getRotationDegrees();
        int uw = rotation % 180 == 0 ? gw : gh;
        int uh = rotation % 180 == 0 ? gh : gw;
        int[] grid = new int[uw * uh];
        for (int uy = 0; uy < uh; uy++) {
            for (int ux = 0; ux < uw; ux++) {
                int sx;
                int sy;
                switch (rotation) {
                    case 90: sx = uy; sy = gh - 1 - ux; break;
                    case 180: sx = gw - 1 - ux; sy = gh - 1 - uy; break;
                    case 270: sx = gw - 1 - uy; sy = ux; break;
                    default: sx = ux; sy = uy; break;
                }
                grid[uy * uw + ux] = luminance[Math.min(sy * step, height - 1) * width + Math.min(sx * step, width - 1)];
            }
        }

        boolean[] figure = largestFigure(grid, uw, uh, backgroundOf(grid, uw, uh));
        List<PoseLandmark> landmarks = figure == null ? null : new Outline(figure, uw, uh).landmarks(step);
        return new Pose(landmarks == null ? Collections.emptyList() : landmarks);
    }

    // Median luminance of the border cells.
    private static int backgroundOf(int[] grid, int w, int h) {
        int[] border = new int[2 * w + 2 * h];
        int n = 0;
        for (int x = 0; x < w; x++) {
            border[n++] = grid[x];
            border[n++] = grid[(h - 1) * w + x];
        }
        for (int y = 0; y < h; y++) {
            border[n++] = grid[y * w];
            border[n++] = grid[y * w + w - 1];
        }
        Arrays.sort(border, 0, n);
        return border[n / 2];
    }

    // The largest 4-connected set of foreground cells, or null when there is none big enough.
    private static boolean[] largestFigure(int[] grid, int w, int h, int background) {
        int[] label = new int[w * h];
        int bestLabel = 0;
        int bestSize = 0;
        int next = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < grid.length; start++) {
            if (label[start] != 0 || Math.abs(grid[start] - background) <= FOREGROUND_THRESHOLD) continue;
            next++;
            int size = 0;
            label[start] = next;
            queue.add(start);
            while (!queue.isEmpty()) {
                int cell = queue.poll();
                size++;
                int x = cell % w;
                int y = cell / w;
                int[] neighbours = {x > 0 ? cell - 1 : -1, x < w - 1 ? cell + 1 : -1, y > 0 ? cell - w : -1, y < h - 1 ? cell + w : -1};
                for (int other : neighbours) {
                    if (other >= 0 && label[other] == 0 && Math.abs(grid[other] - background) > FOREGROUND_THRESHOLD) {
                        label[other] = next;
                        queue.add(other);
                    }
                }
            }
            if (size > bestSize) {
                bestSize = size;
                bestLabel = next;
            }
        }
        if (bestSize < grid.length * 0.015) return null;
        boolean[] figure = new boolean[grid.length];
        for (int i = 0; i < grid.length; i++) figure[i] = label[i] == bestLabel;
        return figure;
    }

    // The outline of one figure, row by row.
    private static final class Outline {
        private final boolean[] figure;
        private final int w;
        private final int top;
        private final int bottom;
        private final float tall;
        private float cx;

        Outline(boolean[] figure, int w, int h) {
            this.figure = figure;
            this.w = w;
            int minY = h;
            int maxY = -1;
            for (int i = 0; i < figure.length; i++) {
                if (figure[i]) {
                    minY = Math.min(minY, i / w);
                    maxY = Math.max(maxY, i / w);
                }
            }
            top = minY;
            bottom = maxY;
            tall = bottom - top + 1;
        }

        private int row(float fraction) {
            return Math.min(bottom, top + Math.round(fraction * tall));
        }

        // Runs of figure cells in a row, as {start, end} pairs, left to right.
        private List<int[]> runs(int y) {
            List<int[]> runs = new ArrayList<>();
            int x = 0;
            while (x < w) {
                if (figure[y * w + x]) {
                    int start = x;
                    while (x < w && figure[y * w + x]) x++;
                    runs.add(new int[]{start, x - 1});
                } else {
                    x++;
                }
            }
            return runs;
        }

        // The run that holds x, else the nearest one.
        private int[] runAt(int y, float x) {
            int[] best = null;
            float bestDistance = Float.MAX_VALUE;
            for (int[] run : runs(y)) {
                float distance = x < run[0] ? run[0] - x : x > run[1] ? x - run[1] : 0;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = run;
                }
            }
            return best;
        }

        private static float centre(int[] run) {
            return (run[0] + run[1]) / 2f;
        }

        // The person's left and right limb at a row: the outermost runs when the limbs stand
        // apart from the rest, else each side of the run at the centre line. Image right is the
        // person's left, as for a person facing the camera.
        private float[] limbs(int y, float inset, boolean apart) {
            List<int[]> runs = runs(y);
            if (runs.size() >= (apart ? 3 : 2)) {
                return new float[]{centre(runs.get(runs.size() - 1)), centre(runs.get(0))};
            }
            int[] run = runAt(y, cx);
            if (apart) return new float[]{run[1] - inset, run[0] + inset};
            return new float[]{(cx + run[1]) / 2f, (run[0] + cx) / 2f};
        }

        List<PoseLandmark> landmarks(int step) {
            int minX = w;
            int maxX = -1;
            for (int i = 0; i < figure.length; i++) {
                if (figure[i]) {
                    minX = Math.min(minX, i % w);
                    maxX = Math.max(maxX, i % w);
                }
            }
            // Upright figures only, taller than wide.
            if (maxX - minX + 1 > tall || tall < 8) return null;

            int shoulderRow = row(0.19f);
            int hipRow = row(0.50f);
            float sum = 0;
            int count = 0;
            for (int y = shoulderRow; y <= hipRow; y++) {
                for (int x = 0; x < w; x++) {
                    if (figure[y * w + x]) {
                        sum += x;
                        count++;
                    }
                }
            }
            cx = sum / count;

            int[] shoulders = runAt(shoulderRow, cx);
            float shoulderWidth = shoulders[1] - shoulders[0] + 1;
            int eyeRow = row(0.045f);
            int[] head = runAt(eyeRow, cx);
            float headWidth = head[1] - head[0] + 1;
            // A head narrower than the shoulders tells a person from a plain block.
            if (headWidth >= 0.8f * shoulderWidth) return null;

            float hc = centre(head);
            float hw = headWidth / 2f;
            int[] ears = runAt(row(0.06f), hc);
            int[] hips = runAt(hipRow, cx);
            float hipWidth = Math.min(hips[1] - hips[0] + 1, 0.8f * shoulderWidth);
            float hipCentre = hipWidth < hips[1] - hips[0] + 1 ? cx : centre(hips);
            float limbInset = 0.03f * tall;
            float[] elbows = limbs(row(0.38f), limbInset, true);
            int wristRow = row(0.52f);
            float[] wrists = limbs(wristRow, limbInset, true);
            float[] knees = limbs(row(0.72f), 0, false);
            int ankleRow = row(0.95f);
            float[] ankles = limbs(ankleRow, 0, false);
            float hand = 0.01f * tall;

            float[][] points = new float[33][];
            points[PoseLandmark.NOSE] = new float[]{hc, row(0.06f)};
            points[PoseLandmark.LEFT_EYE_INNER] = new float[]{hc + 0.2f * hw, eyeRow};
            points[PoseLandmark.LEFT_EYE] = new float[]{hc + 0.35f * hw, eyeRow};
            points[PoseLandmark.LEFT_EYE_OUTER] = new float[]{hc + 0.5f * hw, eyeRow};
            points[PoseLandmark.RIGHT_EYE_INNER] = new float[]{hc - 0.2f * hw, eyeRow};
            points[PoseLandmark.RIGHT_EYE] = new float[]{hc - 0.35f * hw, eyeRow};
            points[PoseLandmark.RIGHT_EYE_OUTER] = new float[]{hc - 0.5f * hw, eyeRow};
            points[PoseLandmark.LEFT_EAR] = new float[]{ears[1], row(0.06f)};
            points[PoseLandmark.RIGHT_EAR] = new float[]{ears[0], row(0.06f)};
            points[PoseLandmark.LEFT_MOUTH] = new float[]{hc + 0.3f * hw, row(0.09f)};
            points[PoseLandmark.RIGHT_MOUTH] = new float[]{hc - 0.3f * hw, row(0.09f)};
            points[PoseLandmark.LEFT_SHOULDER] = new float[]{shoulders[1] - 0.1f * shoulderWidth, shoulderRow};
            points[PoseLandmark.RIGHT_SHOULDER] = new float[]{shoulders[0] + 0.1f * shoulderWidth, shoulderRow};
            points[PoseLandmark.LEFT_ELBOW] = new float[]{elbows[0], row(0.38f)};
            points[PoseLandmark.RIGHT_ELBOW] = new float[]{elbows[1], row(0.38f)};
            points[PoseLandmark.LEFT_WRIST] = new float[]{wrists[0], wristRow};
            points[PoseLandmark.RIGHT_WRIST] = new float[]{wrists[1], wristRow};
            points[PoseLandmark.LEFT_PINKY] = new float[]{wrists[0] + hand, wristRow + 4 * hand};
            points[PoseLandmark.RIGHT_PINKY] = new float[]{wrists[1] - hand, wristRow + 4 * hand};
            points[PoseLandmark.LEFT_INDEX] = new float[]{wrists[0], wristRow + 5 * hand};
            points[PoseLandmark.RIGHT_INDEX] = new float[]{wrists[1], wristRow + 5 * hand};
            points[PoseLandmark.LEFT_THUMB] = new float[]{wrists[0] - hand, wristRow + 3 * hand};
            points[PoseLandmark.RIGHT_THUMB] = new float[]{wrists[1] + hand, wristRow + 3 * hand};
            points[PoseLandmark.LEFT_HIP] = new float[]{hipCentre + 0.25f * hipWidth, hipRow};
            points[PoseLandmark.RIGHT_HIP] = new float[]{hipCentre - 0.25f * hipWidth, hipRow};
            points[PoseLandmark.LEFT_KNEE] = new float[]{knees[0], row(0.72f)};
            points[PoseLandmark.RIGHT_KNEE] = new float[]{knees[1], row(0.72f)};
            points[PoseLandmark.LEFT_ANKLE] = new float[]{ankles[0], ankleRow};
            points[PoseLandmark.RIGHT_ANKLE] = new float[]{ankles[1], ankleRow};
            points[PoseLandmark.LEFT_HEEL] = new float[]{ankles[0], row(0.975f)};
            points[PoseLandmark.RIGHT_HEEL] = new float[]{ankles[1], row(0.975f)};
            points[PoseLandmark.LEFT_FOOT_INDEX] = new float[]{ankles[0], bottom};
            points[PoseLandmark.RIGHT_FOOT_INDEX] = new float[]{ankles[1], bottom};

            List<PoseLandmark> landmarks = new ArrayList<>();
            for (int type = 0; type < points.length; type++) {
                // Each position is a cell's centre scaled by step, so all points fall on centres
                // of step-sized blocks. For example, step 4 puts cell (10, 30) at ((10 + 0.5) * 4,
                // (30 + 0.5) * 4) = (42, 122).
                landmarks.add(new PoseLandmark(type, new PointF((points[type][0] + 0.5f) * step, (points[type][1] + 0.5f) * step)));
            }
            return landmarks;
        }
    }
}
