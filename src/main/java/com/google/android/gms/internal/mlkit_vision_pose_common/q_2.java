package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
 * Growable array: a holds elements, b counts the filled slots, and c marks a as shared.
 */
public class q_2 {
    public Object[] a;
    public int b;
    public boolean c;

    public q_2() {
        // Starts with four slots.
        a = new Object[4];
        b = 0;
    }

    /**
     * Grows by half plus one, or to the next power of two when that is still too small.
     */
    public static int a(int oldCapacity, int requiredCapacity) {
        // A negative requirement means the count plus one overflowed int.
        if (requiredCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // For example, 4 grows to 4 + 2 + 1 = 7.
        int newCapacity =
                oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < requiredCapacity) {
            // For example, old 4 and required 20: 7 < 20, highestOneBit(19) = 16, so 32.
            int v = Integer.highestOneBit(requiredCapacity - 1);
            newCapacity = v + v;
        }
        // Doubling past the int range goes negative, so the result is clamped.
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
