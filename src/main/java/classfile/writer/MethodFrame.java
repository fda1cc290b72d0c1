/*
 * Mutable holder of per-method frame state: input and output locals and stack, counters, buffers,
 * handlers and the method's name and descriptor, with no behavior of its own.
 */
package classfile.writer;

import com.dalletec.domain.posture.PostureAngleResolver;

public class MethodFrame {
    public PostureAngleResolver[] byteVectors;
    public int            index;
    public int            localCount;
    public int            localCount2;
    public int            stackTop;
    public Object[] stack;
    public char[] charBuffer;

    public int inputStackSize;
    public int outputCount;

    public int outputCount2;

    public FrameValue[] inputLocals;
    public FrameValue[] inputStack;
    public FrameValue[] outputLocals;

    public ByteVector        output;
    public Object[] locals;


    public int maxLocals;

    public int[] handlers;

    public int[] intBuffer;
    public String name;
    public String descriptor;
}
