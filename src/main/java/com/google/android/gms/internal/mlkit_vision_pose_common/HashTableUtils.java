/*
 * Helpers for compact hash tables whose bucket arrays are byte, short or int arrays sized by
 * newTable and accessed through getEntry and setEntry, with chains threaded through a packed
 * entries array. Also covers case folding, wrapping int arrays as lists and a search over stepped
 * ranges.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Collections;
import java.util.List;
import math.IndexMath;
import text.Strings;
import app.util2.AndroidUtils;

public final class HashTableUtils {
    public static int caseFold(int codePoint) {
        char[] table = CaseFoldingData.foldTable;
        int folded;
        int length = table.length;
        // Codepoints below 8492 are first looked up in the fold table, and a zero entry means no
        // mapping and falls through.
        if (codePoint < 8492) {
            char c = table[codePoint];
            if (c != 0) {
                return c;
            }
        }
        // With no table mapping, case is swapped: 'A' lowers to 'a', while 'a', unchanged by
        // toLowerCase, uppercases to 'A'.
        int lowerCase = Character.toLowerCase(codePoint);
        if (lowerCase != codePoint) {
            folded = lowerCase;
        } else {
            folded = Character.toUpperCase(codePoint);
        }
        return folded;
    }

    public static int getEntry(Object table, int index) {
        // Byte and short slots read back unsigned, so a stored byte -1 returns as 255.
        return table instanceof byte[] ? ((byte[]) table)[index] & 255 : table instanceof short[] ? ((char) ((short[]) table)[index]) : ((int[]) table)[index];
    }

    // Unlinks the matching entry from its bucket chain; returns its index, or -1 if absent.
    public static int removeFromHashTable(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = AndroidUtils.hashObject(key);
        // Bucket and entry links are 1-based, with zero marking an empty slot; each entries word
        // keeps hash bits above mask and the next link below it. With mask 7 and hash 43, the
        // bucket is 3 and the stored prefix is 40.
        int bucket = hash & mask;
        int entry = getEntry(table, bucket);
        if (entry == 0) {
            return -1;
        }
        int hashMask = ~mask;
        int hashPrefix = hash & hashMask;
        int lastEntryIndex = -1;
        while (true) {
            int entryIndex = entry - 1;
            int entryBits = entries[entryIndex];
            // A null values array matches on the key alone.
            if ((entryBits & hashMask) == hashPrefix && CommonUtils.equalNullSafe(key, keys[entryIndex]) && (values == null || CommonUtils.equalNullSafe(value, values[entryIndex]))) {
                int newNext = entryBits & mask;
                if (lastEntryIndex == -1) {
                    setEntry(table, bucket, newNext);
                } else {
                    // Only the predecessor's link bits change, and its hash prefix is kept.
                    entries[lastEntryIndex] = newNext & mask | entries[lastEntryIndex] & hashMask;
                }
                return entryIndex;
            }
            entry = entryBits & mask;
            if (entry == 0) {
                return -1;
            }
            lastEntryIndex = entryIndex;
        }
    }

    public static void setEntry(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    public static List asList(int... values) {
        int length = values.length;
        if (length == 0) {
            return Collections.emptyList();
        }
        return new IntArrayAsList(values, 0, length);
    }

    public static Object newTable(int buckets) {
        // 300 fails because its highest one bit is 256, while 512 passes and gets a short table.
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException(Strings.concat(52, "must be power of 2 between 2^1 and 2^30: ", buckets));
        }
        if (buckets <= 256) {
            return new byte[buckets];
        }
        return buckets <= 65536 ? new short[buckets] : new int[buckets];
    }

    // Binary search over sorted {start, end, step} ranges.
    public static boolean isInSpacedRange(int[][] ranges, int value) {
        // ranges must be non-empty and sorted by start, and a value below the first start is
        // rejected at once.
        if (value < ranges[0][0]) {
            return false;
        }
        int length = ranges.length;
        int low = 0;
        while (low < length) {
            int mid = IndexMath.midpoint(length, low, 2, low);
            if (value >= ranges[mid][0] && value <= ranges[mid][1]) {
                // With range {10, 20, 5}, 15 matches and 17 does not.
                return (value - ranges[mid][0]) % ranges[mid][2] == 0;
            }
            if (value < ranges[mid][0]) {
                length = mid;
            } else {
                low = mid + 1;
            }
        }
        return false;
    }
}
