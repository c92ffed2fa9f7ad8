/*
 * Bundles separate behaviours behind two untyped fields, delegate and state, whose contents depend
 * on which constructor ran: a string resource lookup, an upload-response handler for a service, a
 * wrapper that doubles another t_2's output, a per-group format filter, a pair of byte arrays, and
 * a per-thread value table. Each method casts delegate or state to the type that one particular
 * constructor stores, so calling it on an instance built by a different constructor fails with
 * ClassCastException. Only setThreadValue takes a lock.
 */
package app.runtime;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Point;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.bt2;
import com.google.android.gms.internal.ads.ft2;
import com.google.android.gms.internal.ads.il0;
import com.google.android.gms.internal.ads.mv1;
import com.google.android.gms.internal.ads.os2;
import com.google.android.gms.internal.ads.t7_2;
import com.stripe.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import to.q1_2;
import to.r1_2;

import va.a4_2;
import va.p3_2;
import va.r3_2;
import va.s7_2;
import va.t4_2;
import va.v3_2;

public final class CompositeUploader implements bt2, r3_2, org.bouncycastle.crypto.t_2 {
    /**
     * Holds Resources, os2 parameters, a t_2, cipher-text bytes, a String or an AtomicReference to
     * the per-thread table, depending on the constructor.
     */
    public final Object delegate;
    /**
     * Not final because f replaces it; after the t_2-only constructor it stays null until f runs.
     */
    public Object state;

    @Override
    public int l() {
        org.bouncycastle.crypto.t_2 mac = (org.bouncycastle.crypto.t_2) this.delegate;
        // Twice the wrapped length, matching h, which writes two consecutive results.
        return mac.l() * 2;
    }

    @Override
    public void g(String str, int i, Throwable th, byte[] bArr, Map map) {
        // The pending row ids are taken from service.x and the field is nulled at once; the outer
        // finally block resets service.t to false and calls y on every exit, including when an
        // exception escapes.
        s7_2 service = (s7_2) this.state;
        service.a0().k();
        service.d();
        try {
            if (bArr == null) {
                // A null body becomes empty so the success log can report a size of 0.
                bArr = new byte[0];
            }
            ArrayList pending = service.x;
            u9.h_2.i(pending);
            service.x = null;
            // Only 200 or 204 with no throwable counts as success; for example 204 deletes the
            // rows, while 200 with an exception, a 500 or a 429 takes the retry path below.
            if ((i == 200 || i == 204) && th == null) {
                try {
                    a4_2 lastSuccess = service.i.h;
                    ((y9.c_2) service.a()).getClass();
                    // On success the h timestamp gets the current time and the i timestamp is
                    // reset to 0; the failure path writes the current time into that same i
                    // timestamp.
                    lastSuccess.b(System.currentTimeMillis());
                    service.i.i.b(0L);
                    service.A();
                    service.e().o.c(Integer.valueOf(i), Integer.valueOf(bArr.length), "Successful upload. Got network response. code, size");
                    va.j_2 store = service.c;
                    s7_2.F(store);
                    store.P();
                    try {
                        for (Long rowId : (ArrayList<Long>) pending) {
                            try {
                                va.j_2 queue = service.c;
                                s7_2.F(queue);
                                long longValue = rowId.longValue();
                                queue.k();
                                queue.l();
                                SQLiteDatabase database = queue.D();
                                try {
                                    // Each row id is deleted on its own and must remove exactly
                                    // one row; otherwise the SQLiteException is logged and
                                    // rethrown.
                                    if (database.delete("queue", "rowid=?", new String[]{String.valueOf(longValue)}) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    p3_2 log = ((t4_2) queue.b).i;
                                    t4_2.i(log);
                                    log.g.b(e, "Failed to delete a bundle in a queue table");
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                ArrayList retried = service.y;
                                // A failed deletion is tolerated only when its id is also listed
                                // in service.y; any other failure skips committed.p and is caught
                                // below, while the Q call in the finally block still runs.
                                if (retried == null || !retried.contains(rowId)) {
                                    throw e2;
                                }
                            }
                        }
                        va.j_2 committed = service.c;
                        s7_2.F(committed);
                        committed.p();
                    } finally {
                        va.j_2 finished = service.c;
                        s7_2.F(finished);
                        finished.Q();
                    }
                    service.y = null;
                    v3_2 network = service.b;
                    s7_2.F(network);
                    if (!network.o() || !service.C()) {
                        service.z = -1;
                        service.A();
                    } else {
                        service.r();
                    }
                    // A fully processed batch resets o to 0; the catch below stores the current
                    // elapsed-realtime value there instead.
                    service.o = 0;
                } catch (SQLiteException e3) {
                    service.e().g.b(e3, "Database error while trying to delete uploaded bundles");
                    ((y9.c_2) service.a()).getClass();
                    service.o = SystemClock.elapsedRealtime();
                    service.e().o.b(Long.valueOf(service.o), "Disable upload, time");
                }
                return;
            }
            service.e().o.c(Integer.valueOf(i), th, "Network upload failed. Will retry later. code, error");
            a4_2 lastFailure = service.i.i;
            ((y9.c_2) service.a()).getClass();
            lastFailure.b(System.currentTimeMillis());
            // 503 and 429 also stamp the g timestamp; other failure codes such as 500 do not.
            if (i == 503 || i == 429) {
                a4_2 lastBackoff = service.i.g;
                ((y9.c_2) service.a()).getClass();
                lastBackoff.b(System.currentTimeMillis());
            }
            va.j_2 store = service.c;
            s7_2.F(store);
            // Failed uploads hand the pending ids back to the store through R instead of deleting
            // them.
            store.R(pending);
            service.A();
        } finally {
            service.t = false;
            service.y();
        }
    }

    @Override
    public void f(to.b_2 params) {
        // h dereferences state, so this must run before h or h throws NullPointerException.
        this.state = (q1_2) (Object) params;
    }

    @Override
    public void h(to.b_2 params, byte[] bArr, int i) {
        // Writes two results into bArr, the first at offset i and the second right after it at i
        // plus the delegate's l(); with l() of 32 and i of 0 they fill bytes 0 to 31 and 32 to 63,
        // so bArr needs room for twice l() from i.
        r1_2 keyParams = (r1_2) (Object) params;
        org.bouncycastle.crypto.t_2 mac = (org.bouncycastle.crypto.t_2) this.delegate;
        ((q1_2) this.state).getClass();
        mac.f(null);
        keyParams.getClass();
        mac.h(null, bArr, i);
        ((q1_2) this.state).getClass();
        mac.f(null);
        mac.h(null, bArr, mac.l() + i);
    }

    public final String getStringResource(String str) {
        Resources resources = (Resources) this.delegate;
        // getIdentifier returns 0 when no string of that name exists in the package held in state,
        // which becomes null here.
        int identifier = resources.getIdentifier(str, "string", (String) this.state);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    @Override
    public List e(int groupIndex, il0 group, int[] supports) {
        // For one group, finds the smallest pixel count among formats whose size reaches at least
        // 98% of the viewport fitted to that format's aspect ratio, then marks every format as
        // within that limit or not.
        os2 params = (os2) this.delegate;
        int preferredSupport = ((int[]) this.state)[groupIndex];
        int viewportWidth = params.a;
        int viewportHeight = params.b;
        int maxPixels = Integer.MAX_VALUE;
        // An unbounded viewport dimension skips the search, leaving maxPixels at MAX_VALUE so
        // every format is marked within.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int index = 0; index < group.a; index++) {
                t7_2 format = group.d[index];
                int width = format.q;
                // Formats with a width or height of 0 or less cannot lower maxPixels.
                if (width > 0) {
                    int height = format.r;
                    if (height > 0) {
                        int targetWidth;
                        int targetHeight;
                        // Swap the viewport when its orientation differs from the format's
                        if (params.c && (width > height) != (viewportWidth > viewportHeight)) {
                            targetWidth = viewportHeight;
                            targetHeight = viewportWidth;
                        } else {
                            targetWidth = viewportWidth;
                            targetHeight = viewportHeight;
                        }
                        int scaledByHeight = width * targetHeight;
                        int scaledByWidth = height * targetWidth;
                        Point point;
                        // Fits the target box to the format's aspect ratio, rounding the derived
                        // side up. Example: a 1920x1080 format against a 1920x1080 target gives
                        // 2073600 on both sides, so point is 1920x1080; the format passes because
                        // 1920 >= 1881 and 1080 >= 1058 and sets maxPixels to 2073600, while a
                        // 1280x720 format fails since 1280 < 1881.
                        if (scaledByHeight >= scaledByWidth) {
                            point = new Point(targetWidth, (scaledByWidth + width - 1) / width);
                        } else {
                            point = new Point((scaledByHeight + height - 1) / height, targetHeight);
                        }
                        int pixels = format.q * height;
                        if (format.q >= ((int) (((float) point.x) * 0.98f)) && height >= ((int) (((float) point.y) * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        }
        mv1 builder = new mv1();
        for (int index = 0; index < group.a; index++) {
            int pixelCount = group.d[index].a();
            // Once a limit exists, a format is within only when a() returns something other than
            // -1 that does not exceed it, such as any count up to 2073600 in the example.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
            int support = supports[index];
            // Each format becomes one ft2 entry, carrying the support value at the same index of
            // supports.
            builder.I(new ft2(groupIndex, group, index, params, support, withinViewport));
        }
        return builder.M();
    }

    public CompositeUploader(Context context) {
        u9.h_2.i(context);
        this.delegate = context.getResources();
        // state becomes the package name that owns this library's own string resource, so
        // getStringResource resolves names in that package.
        this.state = ((Resources) this.delegate).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public CompositeUploader(os2 params, int[] supports) {
        this.delegate = params;
        this.state = supports;
    }

    public CompositeUploader(org.bouncycastle.crypto.t_2 mac) {
        this.delegate = mac;
    }

    public CompositeUploader(byte[] bArr, byte[] bArr2) {
        // The cipher text is checked first, so when both arrays are null the message names the
        // cipher text.
        if (bArr != null) {
            this.delegate = bArr;
            if (bArr2 != null) {
                this.state = bArr2;
                return;
            }
            throw new IllegalArgumentException("The authentication tag must not be null");
        }
        throw new IllegalArgumentException("The cipher text must not be null");
    }

    public CompositeUploader(s7_2 service, String str) {
        this.state = service;
        this.delegate = str;
    }

    public CompositeUploader() {
        // The reference starts at n0.b_2.a, and state is a private object used only as
        // setThreadValue's lock.
        this.delegate = new AtomicReference<>(n0.b_2.a);
        this.state = new Object();
    }

    public final void setThreadValue(Object obj) {
        long id = Thread.currentThread().getId();
        // Writers serialize on the lock; a non-negative result from a(id) is the slot in c,
        // overwritten in place, while a negative one swaps the reference to the table that b(id,
        // obj) returns.
        synchronized (this.state) {
            n0.a_2 values = (n0.a_2) ((AtomicReference) this.delegate).get();
            int index = values.a(id);
            if (index >= 0) {
                values.c[index] = obj;
            } else {
                ((AtomicReference) this.delegate).set(values.b(id, obj));
            }
        }
    }

    public final Object currentResult() {
        // Reads without the lock through the atomic reference; a stored null and a thread with no
        // entry both yield null.
        n0.a_2 values = (n0.a_2) ((AtomicReference) this.delegate).get();
        int index = values.a(Thread.currentThread().getId());
        if (index >= 0) {
            return values.c[index];
        }
        return null;
    }
}
