/*
 * Serves requests for bundled Android assets. Method b accepts file URIs whose first path segment
 * is android_asset. Method e opens the matching asset through a lazily obtained AssetManager and
 * returns it as a disk-loaded stream.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import streams.StreamSource;
import streams.Streams;

public final class b_2 extends u_2 {
    public AssetManager c;
    public final Object b = new Object();
    public final Context a;

    public b_2(Context context) {
        this.a = context;
    }

    @Override
    public final boolean b(s_2 request) {
        Uri uri = request.c;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final u_2.a_2 e(s_2 request, int flags) throws IOException {
        // The AssetManager is looked up on first load and cached. The lock object b keeps
        // concurrent first loads from fetching it at the same time.
        if (this.c == null) {
            synchronized (this.b) {
                if (this.c == null) {
                    this.c = this.a.getAssets();
                }
            }
        }
        // strips the "file:///android_asset/" prefix
        StreamSource source = Streams.source(this.c.open(request.c.toString().substring(22)));
        return new u_2.a_2(source, Picasso.LoadedFrom.DISK);
    }
}
