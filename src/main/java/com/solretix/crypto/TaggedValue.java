/*
 * Holds a label and a value with an integer type tag: 0 for a string value, 1 when built with kind
 * 1.
 */
package com.solretix.crypto;

public final class TaggedValue {
    public String label;
    public Object value;

    /**
     * Any kind other than 1 leaves type at its default 0 and value null.
     */
    public TaggedValue(int kind) {
        if (kind != 1) {
            return;
        }
        this.type = 1;
    }

    public TaggedValue(String str) {
        this.type = 0;
        this.value = str;
    }

    public int type;
}
