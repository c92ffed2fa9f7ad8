/*
 * Immutable carrier of two ints, a string and a one-argument function, typed as a
 * Callbacks.Callback. All four values are fixed by the constructor.
 */
package com.paypal.pyplcheckout.ui.utils;

import callbacks.Callbacks;

import functions.OneArgLambda;

public final class b_2 implements Callbacks.Callback {

    public final int a;

    public final int b;

    public final String c;

    public final OneArgLambda d;

    public b_2(int first, int second, String text, OneArgLambda function) {
        this.a = first;
        this.b = second;
        this.c = text;
        this.d = function;
    }
}
