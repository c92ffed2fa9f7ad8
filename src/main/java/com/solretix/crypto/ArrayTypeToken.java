/*
 * Defines fourteen token constants, one for each of seven primitive array types and one for each
 * matching boxed array type, each created with a null SignatureEngine. Each constant is its own
 * anonymous subclass, so its type argument, such as int[], is recorded in that class's generic
 * superclass and can be read through reflection.
 */
package com.solretix.crypto;

/**
 * T is the array type the token stands for; the class adds no state and passes the engine straight
 * to its superclass.
 */
public class ArrayTypeToken<T> extends android.support.v4.media.b_2 {
    /**
     * The empty braces make the constant an anonymous subclass; without them the type argument
     * would be erased and the constants would share one class.
     */
    public static final ArrayTypeToken<int[]> INT_ARRAY = new ArrayTypeToken<int[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<Integer[]> BOXED_INT_ARRAY = new ArrayTypeToken<Integer[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<byte[]> BYTE_ARRAY = new ArrayTypeToken<byte[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<Byte[]> BOXED_BYTE_ARRAY = new ArrayTypeToken<Byte[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<char[]> CHAR_ARRAY = new ArrayTypeToken<char[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<Character[]> BOXED_CHAR_ARRAY = new ArrayTypeToken<Character[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<long[]> LONG_ARRAY = new ArrayTypeToken<long[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<Long[]> BOXED_LONG_ARRAY = new ArrayTypeToken<Long[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<float[]> FLOAT_ARRAY = new ArrayTypeToken<float[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<Float[]> BOXED_FLOAT_ARRAY = new ArrayTypeToken<Float[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<double[]> DOUBLE_ARRAY = new ArrayTypeToken<double[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<Double[]> BOXED_DOUBLE_ARRAY = new ArrayTypeToken<Double[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<boolean[]> BOOLEAN_ARRAY = new ArrayTypeToken<boolean[]>((SignatureEngine) null) {
    };
    public static final ArrayTypeToken<Boolean[]> BOXED_BOOLEAN_ARRAY = new ArrayTypeToken<Boolean[]>((SignatureEngine) null) {
    };

    /**
     * Passes the engine unchanged to the superclass; all constants above pass null.
     */
    public ArrayTypeToken(SignatureEngine engine) {
        super(engine);
    }
}
