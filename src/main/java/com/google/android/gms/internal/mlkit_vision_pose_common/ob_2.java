/*
 * Turns a parsed expression tree into a flat instruction array held in program.c. Each construct
 * becomes a fragment: its first field is its start instruction index and its second field lists
 * successor slots still left open. Every instruction is added through e, which grows the array and
 * advances program.b. The other helpers fill one opcode's fields and join fragments through
 * program.i and program.f. c recurses into the children in node.b, so children are emitted before
 * the instruction that joins them, and a start index of 0 marks a fragment that b passes on and
 * alternation drops.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Arrays;

public final class ob_2 {

    /* Compiles a parsed expression node into program instructions and returns the resulting fragment. */
    public static final com.google.android.gms.internal.mlkit_acceleration.h4_2 c(yb_2 node, androidx.compose.ui.text.input.h_2 program) {
        int op = node.i;
        if (op == 0) {
            // An op value of 0 throws a NullPointerException through throw null.
            throw null;
        }

        int m = op - 1;
        switch (m) {

            case 0:
                // Returns a start of 0; b turns any join that includes it into the same 0
                // fragment.
                return new com.google.android.gms.internal.mlkit_acceleration.h4_2(0, 0, 1);

            case 1:
                // Adds one opcode 7 instruction whose b slot is left open for whatever follows.
                com.google.android.gms.internal.mlkit_acceleration.h4_2 emptyNode = e(7, program);
                emptyNode.b = emptyNode.a + emptyNode.a;
                return emptyNode;

            case 2:
                int[] runes = node.c;
                int runeCount = runes.length;
                if (runeCount == 0) {
                    com.google.android.gms.internal.mlkit_acceleration.h4_2 emptyLiteral = e(7, program);
                    emptyLiteral.b = emptyLiteral.a + emptyLiteral.a;
                    return emptyLiteral;
                }

                com.google.android.gms.internal.mlkit_acceleration.h4_2 literal = null;
                // Each rune gets its own single-rune instruction, joined left to right by b, so
                // "ab" gives two rune instructions chained in order.
                for (int rune : runes) {
                    com.google.android.gms.internal.mlkit_acceleration.h4_2 charNode = f(new int[]{rune}, node.a, program);
                    if (literal != null) {
                        literal = b(literal, charNode, program);
                    }
                    else {
                        literal = charNode;
                    }
                }
                return literal;

            case 3:
                return f(node.c, node.a, program);

            case 4:
                // Class a covers every code point except 10.
                return f(a, 0, program);

            case 5:
                // Class b covers every code point.
                return f(b, 0, program);

            case 6:
                // Cases 6 to 11 each emit an opcode 4 instruction carrying one bit, from 1 through
                // 32.
                return d(1, program);

            case 7:
                return d(2, program);

            case 8:
                return d(4, program);

            case 9:
                return d(8, program);

            case 10:
                return d(16, program);

            case 11:
                return d(32, program);

            case 12:
                int captureStart = node.f;
                // Capture slots come in pairs: node.f = 3 writes slot 6 before the body and slot 7
                // after it, and a raises program.e to at least 8.
                com.google.android.gms.internal.mlkit_acceleration.h4_2 openCapture = a(captureStart + captureStart, program);
                com.google.android.gms.internal.mlkit_acceleration.h4_2 body = c(node.b[0], program);

                int captureEnd = node.f;
                int endIndex = captureEnd + captureEnd;
                return b(b(openCapture, body, program), a(endIndex | 1, program), program);

            case 13:
                // Bit 32 of node.a picks which edge of the loop instruction enters the body.
                return g(c(node.b[0], program), (node.a & 32) != 0, program);

            case 14:
                com.google.android.gms.internal.mlkit_acceleration.h4_2 plusBody = c(node.b[0], program);
                // The body is emitted first, then a loop over that same body; the result starts at
                // the body and keeps the loop's open exit.
                return new com.google.android.gms.internal.mlkit_acceleration.h4_2(plusBody.a, g(plusBody, (node.a & 32) != 0, program).b, 1);

            case 15:
                com.google.android.gms.internal.mlkit_acceleration.h4_2 questBody = c(node.b[0], program);
                int flags = node.a;
                com.google.android.gms.internal.mlkit_acceleration.h4_2 quest = e(1, program);

                int questIndex = quest.a;
                pb_2 questInst = ((pb_2[]) program.c)[questIndex];
                // Bit 32 chooses which field enters the body; the slot of the other field stays
                // open and is merged with the body's open slots through program.f.
                if ((flags & 32) != 0) {
                    questInst.c = questBody.a;
                    quest.b = questIndex + questIndex;
                }
                else {
                    questInst.b = questBody.a;
                    quest.b = (questIndex + questIndex) | 1;
                }
                quest.b = program.f(quest.b, questBody.b);
                return quest;

            case 17:
                yb_2[] parts = node.b;
                int partCount = parts.length;
                // An empty sequence becomes a single opcode 7 instruction with b open, as for an
                // empty literal.
                if (partCount == 0) {
                    com.google.android.gms.internal.mlkit_acceleration.h4_2 emptyConcat = e(7, program);
                    emptyConcat.b = emptyConcat.a + emptyConcat.a;
                    return emptyConcat;
                }

                com.google.android.gms.internal.mlkit_acceleration.h4_2 concatenated = null;
                for (yb_2 part : parts) {
                    com.google.android.gms.internal.mlkit_acceleration.h4_2 partNode = c(part, program);
                    if (concatenated != null) {
                        partNode = b(concatenated, partNode, program);
                    }
                    concatenated = partNode;
                }
                return concatenated;

            case 18:
                yb_2[] alternatives = node.b;
                int alternativeCount = alternatives.length;
                if (alternativeCount == 0) {
                    com.google.android.gms.internal.mlkit_acceleration.h4_2 emptyAlternate = e(7, program);
                    emptyAlternate.b = emptyAlternate.a + emptyAlternate.a;
                    return emptyAlternate;
                }

                com.google.android.gms.internal.mlkit_acceleration.h4_2 alternated = null;
                for (yb_2 alternative : alternatives) {
                    com.google.android.gms.internal.mlkit_acceleration.h4_2 branch = c(alternative, program);
                    // Branches that start at 0 are skipped. With branches x, y and z, the result
                    // is an opcode 1 instruction choosing between the earlier (x, y) choice and z,
                    // with the inner choice built first.
                    if (alternated == null || alternated.a == 0) {
                        alternated = branch;
                    } else if (branch.a != 0) {
                        com.google.android.gms.internal.mlkit_acceleration.h4_2 alt = e(1, program);
                        pb_2 altInst = ((pb_2[]) program.c)[alt.a];
                        altInst.b = alternated.a;
                        altInst.c = branch.a;
                        alt.b = program.f(alternated.b, branch.b);
                        alternated = alt;
                    }
                }
                return alternated;

            default:
                // Op values with no case end here, such as 17, which maps to case 16.
                throw new IllegalStateException("regexp: unhandled case in compile");
        }
    }

    /**
     * Adds an opcode 3 instruction that stores slot number i in its c field and leaves b open.
     * program.e is kept at least i + 1, so slot 7 lifts it to 8 when it was smaller.
     */
    public static final com.google.android.gms.internal.mlkit_acceleration.h4_2 a(int i, androidx.compose.ui.text.input.h_2 program) {
        com.google.android.gms.internal.mlkit_acceleration.h4_2 newNode = e(3, program);
        int index = newNode.a;
        newNode.b = index + index;
        ((pb_2[]) program.c)[index].c = i;
        int count = i + 1;
        if (program.e < count) {
            program.e = count;
        }
        return newNode;
    }

    public static final com.google.android.gms.internal.mlkit_acceleration.h4_2 b(com.google.android.gms.internal.mlkit_acceleration.h4_2 first, com.google.android.gms.internal.mlkit_acceleration.h4_2 second, androidx.compose.ui.text.input.h_2 program) {
        // If either side starts at 0, the whole join is the 0 fragment, so one piece that starts
        // at 0 carries through the entire sequence.
        if (first.a == 0 || second.a == 0) {
            return new com.google.android.gms.internal.mlkit_acceleration.h4_2(0, 0, 1);
        }
        // The open slots of first go to program.i together with the start of second; the joined
        // fragment starts where first starts and stays open where second was open.
        program.i(first.b, second.a);
        return new com.google.android.gms.internal.mlkit_acceleration.h4_2(first.a, second.b, 1);
    }

    /**
     * Adds an opcode 4 instruction that holds i in c and leaves its b slot open.
     */
    public static final com.google.android.gms.internal.mlkit_acceleration.h4_2 d(int i, androidx.compose.ui.text.input.h_2 program) {
        com.google.android.gms.internal.mlkit_acceleration.h4_2 newNode = e(4, program);
        int index = newNode.a;
        ((pb_2[]) program.c)[index].c = i;
        newNode.b = index + index;
        return newNode;
    }

    /* Appends a new instruction, doubling the instruction array when it is full. */
    public static final com.google.android.gms.internal.mlkit_acceleration.h4_2 e(int i, androidx.compose.ui.text.input.h_2 program) {
        int count = program.b;
        pb_2[] insts = (pb_2[]) program.c;
        // Doubling means only a few copies are needed as the program grows; for example, a count
        // of 8 in an array of length 8 grows it to 16. Growth needs a non-empty starting array,
        // since doubling zero gives zero.
        if (count >= insts.length) {
            program.c = (pb_2[]) Arrays.copyOf(insts, insts.length + insts.length);
        }
        ((pb_2[]) program.c)[program.b] = new pb_2(i);
        int newCount = program.b + 1;
        program.b = newCount;
        // The fragment starts at the new instruction with no open slots; callers set the second
        // field.
        return new com.google.android.gms.internal.mlkit_acceleration.h4_2(newCount - 1, 0, 1);
    }

    /* Adds a rune-class instruction; single runes and the two common ranges get narrower opcodes. */
    public static final com.google.android.gms.internal.mlkit_acceleration.h4_2 f(int[] runes, int i, androidx.compose.ui.text.input.h_2 program) {
        com.google.android.gms.internal.mlkit_acceleration.h4_2 newNode = e(8, program);
        int index = newNode.a;
        pb_2 inst = ((pb_2[]) program.c)[index];
        inst.d = runes;
        // Only bit 1 of i is kept. It is dropped for multi-rune classes, and when i0_2.a maps the
        // lone rune to itself.
        int flags = i & 1;
        int length = runes.length;
        if (length == 1) {
            if (i0_2.a(runes[0]) != runes[0]) {
                length = 1;
            } else {
                length = 1;
                flags = 0;
            }
        } else {
            flags = 0;
        }
        inst.c = flags;
        newNode.b = newNode.a + newNode.a;
        // Opcode 9 is used for one rune without the kept bit, or for a pair whose bounds are
        // equal: {'x','x'} becomes opcode 9 while {'a','z'} stays opcode 8.
        if ((flags != 0 || length != 1) && (length != 2 || runes[0] != runes[1])) {
            // {0, 1114111} spans every Unicode code point and gets opcode 10; the four-value form
            // that skips 10 gets opcode 11.
            if (length == 2 && runes[0] == 0 && runes[1] == 1114111) {
                inst.a = 10;
            } else if (length == 4 && runes[0] == 0 && runes[1] == 9 && runes[2] == 11 && runes[3] == 1114111) {
                inst.a = 11;
            }
        } else {
            inst.a = 9;
        }
        return newNode;
    }

    /**
     * Adds an opcode 1 loop instruction. When z is true the body goes on the c field and b stays
     * open; otherwise the body goes on b and c stays open. The body's open slots are then passed
     * to program.i with the loop's own index.
     */
    public static final com.google.android.gms.internal.mlkit_acceleration.h4_2 g(com.google.android.gms.internal.mlkit_acceleration.h4_2 body, boolean z, androidx.compose.ui.text.input.h_2 program) {
        com.google.android.gms.internal.mlkit_acceleration.h4_2 newNode = e(1, program);

        int index = newNode.a;
        pb_2 inst = ((pb_2[]) program.c)[index];
        if (z) {
            inst.c = body.a;
            newNode.b = index + index;
        } else {
            inst.b = body.a;
            newNode.b = (index + index) | 1;
        }
        program.i(body.b, index);
        return newNode;
    }


    /**
     * Lo-hi pairs covering every code point except 10, used by case 4 of c.
     */
    public static final int[] a;
    static {
        int[] ranges = new int[4];
        ranges[0] = 0;
        ranges[1] = 9;
        ranges[2] = 11;
        ranges[3] = 1114111;
        a = ranges;
        // b is the single pair covering all code points, used by case 5.
        b = new int[]{0, 1114111};

    }

    public static final int[] b;
}
