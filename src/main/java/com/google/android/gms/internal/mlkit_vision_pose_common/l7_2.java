/*
 * Static helpers of several kinds: slash-aware string encoding and cleanup, null-safe equality, a
 * Future wait that survives interruption, a quoted-literal escaper for zzba bytes, and a recursive
 * rewrite of yb_2 trees. In the tree rewrite, f walks the tree and calls i to wrap single children
 * or reuse existing wrappers. Both f and i treat a node's field i as its kind, a as its flag and b
 * as its children.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class l7_2 {
    /**
     * Percent-encodes the string with Uri.encode, then turns each encoded slash back into '/', so
     * "a b/c" becomes "a%20b/c". Null or empty input gives an empty string.
     */
    public static String e(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String encoded = Uri.encode(str);
        Objects.requireNonNull(encoded, "null reference");
        return encoded.replace("%2F", "/");
    }

    /**
     * Wraps the lifecycle owner and the text view in a kf.a_2, passing the owner first.
     */
    public static final kf.a_2 a(AppCompatTextView textView, androidx.lifecycle.r_2 owner) {
        return new kf.a_2(owner, textView);
    }

    /**
     * Null-safe equality: true for the same reference, including both null, and otherwise the
     * result of obj.equals; h gives the same result.
     */
    public static boolean b(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    // Waits for the result, retrying on interruption and restoring the interrupt flag afterwards.
    public static <V> V c(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // An ExecutionException from get propagates, but the finally block still
                    // restores the interrupt flag if an earlier wait was interrupted.
                    return future.get();
                } catch (InterruptedException unused) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Drops empty path segments, so "/a//b/" becomes "a/b". A string with no leading or trailing
     * slash and no double slash is returned unchanged, without rebuilding.
     */
    public static String d(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.startsWith("/") || str.endsWith("/") || str.contains("//")) {
            StringBuilder sb = new StringBuilder();
            // The -1 limit keeps trailing empty segments, which the emptiness check then skips.
            for (String segment : str.split("/", -1)) {
                if (!TextUtils.isEmpty(segment)) {
                    if (sb.length() > 0) {
                        sb.append("/");
                    }
                    sb.append(segment);
                }
            }
            return sb.toString();
        }
        return str;
    }

    /**
     * Rewrites a node tree bottom-up and returns the same node object when nothing changed, so
     * callers can compare references; null input gives null.
     */
    public static yb_2 f(yb_2 node) {

        if (node == null) {
            return null;
        }
        if (node.i == 0) {
            throw null;
        }
        // Cases are offset by one, so case 12 handles kind 13.
        switch (node.i - 1) {
            case 12:
            case 17:
            case 18:
                yb_2 base = node;
                // Copy-on-write: base stays the input until some child's rewrite returns a
                // different object. A new node is then made from node, its c is cleared and its
                // child array comes from wb_2.a, and that child and every later one are written
                // into base's array, not the input's.
                for (int i = 0; i < node.b.length; i++) {
                    yb_2[] arr = node.b;
                    yb_2 simplified = f(arr[i]);
                    if (base == node && simplified != arr[i]) {
                        yb_2 newNode = new yb_2(node);
                        newNode.c = null;
                        yb_2[] children = node.b;
                        newNode.b = wb_2.a(children, 0, children.length);
                        base = newNode;
                    }
                    if (base != node) {
                        base.b[i] = simplified;
                    }
                }
                return base;
            case 13:
            case 14:
            case 15:
                // Kinds 14 to 16 have one child, which is rewritten and passed to i so that node
                // is reused when nothing changed.
                return i(node.i, node.a, f(node.b[0]), node);
            case 16:
                // When both d and e are zero, the result is a fresh kind-2 node.
                if (node.d == 0 && node.e == 0) {
                    return new yb_2(2);
                }
                yb_2 simplified2 = f(node.b[0]);
                int max = node.e;
                // An e of -1 means no upper count. A d of 0 or 1 gives a single kind-14 or kind-15
                // wrapper. A larger d gives a kind-18 node holding d-1 copies of the child and
                // then a kind-15 wrapper, so d=3 yields [s, s, 15(s)].
                if (max == -1) {
                    int min = node.d;
                    if (min == 0) {
                        return i(14, node.a, simplified2, null);
                    }
                    if (min == 1) {
                        return i(15, node.a, simplified2, null);
                    }
                    yb_2 sequence = new yb_2(18);
                    ArrayList arrayList = new ArrayList();
                    for (int j = 0; j < node.d - 1; j++) {
                        arrayList.add(simplified2);
                    }
                    arrayList.add(i(15, node.a, simplified2, null));
                    sequence.b = (yb_2[]) arrayList.toArray(new yb_2[arrayList.size()]);
                    return sequence;
                }
                int minCount = node.d;
                if (minCount == 1 && max == 1) {
                    return simplified2;
                }
                // The list stays null when d is 0, and the loop below then runs zero times.
                ArrayList arrayList2 = (minCount > 0) ? new ArrayList() : null;
                for (int k = 0; k < node.d; k++) {
                    arrayList2.add(simplified2);
                }
                // Each count above d becomes another nested kind-16 wrapper; for d=2, e=4 the loop
                // runs once, giving [s, s, 16(18[s, 16(s)])].
                if (node.e > node.d) {
                    yb_2 optional = i(16, node.a, simplified2, null);
                    for (int l = node.d; l < node.e - 1; l++) {
                        yb_2 pair = new yb_2(18);
                        pair.b = new yb_2[]{simplified2, optional};
                        optional = i(16, node.a, pair, null);
                    }
                    if (arrayList2 == null) {
                        return optional;
                    }
                    arrayList2.add(optional);
                }
                // Reached when d is 0 and e is not above d, which yields a fresh kind-1 node.
                if (arrayList2 == null) {
                    return new yb_2(1);
                }
                yb_2 result = new yb_2(18);
                result.b = (yb_2[]) arrayList2.toArray(new yb_2[arrayList2.size()]);
                return result;
            default:
                return node;
        }
    }

    // Escapes the bytes as a quoted literal, using octal escapes for non-printable values.
    public static String g(com.google.android.gms.internal.play_billing.zzba bytes) {
        StringBuilder sb = new StringBuilder(bytes.zzd());
        for (int i = 0; i < bytes.zzd(); i++) {
            int value = bytes.zza(i);
            // Double quote, single quote and backslash get a backslash prefix, and the common
            // control bytes use their letter escapes.
            if (value == 34) {
                sb.append("\\\"");
            } else if (value == 39) {
                sb.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        sb.append("\\a");
                        continue;
                    case 8:
                        sb.append("\\b");
                        continue;
                    case 9:
                        sb.append("\\t");
                        continue;
                    case 10:
                        sb.append("\\n");
                        continue;
                    case 11:
                        sb.append("\\v");
                        continue;
                    case 12:
                        sb.append("\\f");
                        continue;
                    case 13:
                        sb.append("\\r");
                        continue;
                    default:
                        // Any other byte outside 32..126 becomes a backslash and three octal
                        // digits: 200 gives 3, 1 and 0, so "\310".
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            value = (value & 7) + 48;
                        }
                        sb.append((char) value);
                        continue;
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    public static boolean h(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        return obj != null && obj.equals(obj2);
    }

    /**
     * Returns node itself when node has kind 2, or when it already has this type with the same bit
     * 32 in its flag. Returns existing when existing has this type and bit and wraps exactly this
     * node. Otherwise it builds a new one-child node. Only bit 32 is compared, so a reused node's
     * other flag bits may differ from flag.
     */
    public static yb_2 i(int type, int flag, yb_2 node, yb_2 existing) {
        if (node.i == 2) {
            return node;
        }
        if (type == node.i && (flag & 32) == (node.a & 32)) {
            return node;
        }
        if (existing == null || existing.i != type || (existing.a & 32) != (flag & 32) || node != existing.b[0]) {
            yb_2 newNode = new yb_2(type);
            newNode.a = flag;
            newNode.b = new yb_2[]{node};
            return newNode;
        }
        return existing;
    }
}
