/*
 * Gathers separate roles behind one untyped field, source, whose type is set by the constructor
 * used: a buffer pool for copying a stream into a file, a client secret for a Basic Authorization
 * header, a SecureRandom-backed generator, a WebView provider factory, rows of float arrays, a
 * stack, a cached settings file and callback targets. Methods that use source cast it to the type
 * their role needs, so calling one on an instance built for another role throws
 * ClassCastException, or NullPointerException when source is null.
 */
package app.runtime;

import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.ip0;
import com.google.android.gms.internal.ads.my1;
import com.google.android.gms.internal.ads.o92;
import com.google.android.gms.internal.ads.rn0;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.paypal.openid.ClientAuthentication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONObject;

import va.r3_2;
import va.s7_2;

public final class SettingsCache implements x4.j_2, s5.a_2, my1, r3_2, ClientAuthentication, org.bouncycastle.crypto.b_2 {
    /**
     * Null after the no-argument constructor and after SettingsCache(9).
     */
    public Object source;

    public SettingsCache() {
    }

    @Override
    public final Map b(String str) {
        return null;
    }

    @Override
    public final boolean f(Object data, File file, s5.d_2 options) {
        InputStream inputStream = (InputStream) data;
        // The 64 KiB buffer comes from the pool in source and goes back to it in the finally block
        // on every path.
        byte[] buffer = (byte[]) ((v5.b_2) this.source).d(65536, byte[].class);
        boolean written = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    outputStream.write(buffer, 0, read);
                } else {
                    break;
                }
            }
            outputStream.close();
            // written becomes true only after the explicit close succeeds; a failed write or close
            // returns false after an optional debug log, and the input stream is not closed here.
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                // Covers the failure paths; an IOException from this close is ignored.
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((v5.b_2) this.source).c(buffer);
        }
        return written;
    }

    @Override
    public final Map c(String str) {
        StringBuilder e = androidx.activity.p_2.e(str, ":");
        e.append((String) this.source);
        // Joins str, a colon and the secret from source, encodes the platform-default bytes in
        // Base64 with flag 2 so no line breaks are added, and returns that as the only header.
        return Collections.singletonMap("Authorization", "Basic " + Base64.encodeToString(e.toString().getBytes(), 2));
    }

    public final String[] d() {
        return ((WebViewProviderFactoryBoundaryInterface) this.source).getSupportedFeatures();
    }

    @Override
    public final u5.j_2 e() {
        // Each call wraps source in a new generator and returns its a() result together with the
        // generator itself.
        to.d0_2 generator = new to.d0_2((SecureRandom) this.source);
        return new u5.j_2(generator.a(), generator);
    }

    @Override
    public final void g(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((s7_2) this.source).j(str, i, th, bArr, map);
    }

    public final float getFloatAt(int i, int i2) {
        // The element is unboxed from Float, so a null element throws NullPointerException.
        return ((Float[]) ((ee.a_2[]) this.source)[i].a)[i2];
    }

    public final ee.a_2 getEntry(int i) {
        return ((ee.a_2[]) this.source)[i];
    }

    public final Object pop() {
        ArrayList list = (ArrayList) this.source;
        // Removes the most recently pushed element; on an empty list the index is -1 and remove
        // throws IndexOutOfBoundsException.
        return list.remove(list.size() - 1);
    }

    public final void push(Object obj) {
        ((ArrayList) this.source).add(obj);
    }

    public final StaticsBoundaryInterface getStatics() {
        // The factory's raw object is passed to sq.a_2.a with the target interface class and the
        // result is cast to it; createWebView does the same.
        return (StaticsBoundaryInterface) sq.a_2.a(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.source).getStatics());
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) sq.a_2.a(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.source).createWebView(webView));
    }

    @Override
    public final void i(Throwable th) {
        rn0 target = (ip0) this.source;
        String message = th.getMessage();
        // Locks the target before calling f0, as a does; here 6 and the throwable's message, which
        // may be null, are passed.
        synchronized (target) {
            target.f0(new x4.i_2(6, message));
        }
    }

    public final JSONObject readCachedSettings() {
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        // Levels 3 and 2 are DEBUG and VERBOSE, so these messages appear only when that level is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File file = (File) this.source;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            String contents = CommonUtils.j(fileInputStream);
            jSONObject = new JSONObject(contents);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every exit from the try, including the early return, with the stream
            // possibly still null.
            CommonUtils.a(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    public final void setFloatAt(float f, int i, int i2) {
        ((Float[]) ((ee.a_2[]) this.source)[i].a)[i2] = f;
    }

    public SettingsCache(Object obj) {
        this.source = obj;
    }

    public SettingsCache(String str) {
        if (str != null) {
            this.source = str;
            return;
        }
        throw new NullPointerException("mClientSecret cannot be null");
    }

    public SettingsCache(int i) {
        // 3 stores the main-looper q2.i_2.a result, 9 leaves source null, and any other value, for
        // example 0, creates the list push and pop use.
        if (i == 3) {
            this.source = q2.i_2.a(Looper.getMainLooper());
        } else if (i != 9) {
            this.source = new ArrayList();
        }
    }

    public SettingsCache(int i, int i2) {
        ee.a_2[] entries = new ee.a_2[i];
        for (int index = 0; index < i; index++) {
            entries[index] = new ee.a_2(i2, 2);
        }
        this.source = entries;
    }

    @Override
    public void a(Object obj) {
        rn0 target = (ip0) this.source;
        g9.o_2 result = (g9.o_2) obj;
        // Hands f0 the value 2 with the g9.o_2 result while holding the target's lock.
        synchronized (target) {
            target.f0(new o92(2, result));
        }
    }
}
