package com.google.android.gms.internal.ads;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import form.FormState;

/**
 * The forgot-password screen's binding (fragment_forgot_password) under its shrunk name: a root,
 * b btnSubmit, c etEmail, d flSubmit, e submitProgress, f toolbar.
 */
public final class mc0 {
    public final ScrollView a;
    public final AppCompatButton b;
    public final EditText c;
    public final FrameLayout d;
    public final CircularProgressIndicator e;
    public final FormState f;

    public mc0(ScrollView a, AppCompatButton b, EditText c, FrameLayout d,
               CircularProgressIndicator e, FormState f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
