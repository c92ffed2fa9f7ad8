/*
 * Bundles a thumbnail reader, a byte-array pool, a content resolver and a list of image header
 * parsers into one holder whose final fields are set once by the constructor.
 */
package app.imaging;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

import v5.ByteArrayPool;

public final class ImageReaderContext {
  public final ThumbnailReader reader;
  public final ByteArrayPool byteArrayPool;
  public final ContentResolver contentResolver;
  public final List<ImageHeaderParser> parsers;
  public ImageReaderContext(ArrayList arrayList, ThumbnailReader reader, ByteArrayPool byteArrayPool, ContentResolver contentResolver) {
    this.reader = reader;
    this.byteArrayPool = byteArrayPool;
    this.contentResolver = contentResolver;
    // The caller's list is stored as passed, so later changes to it show through parsers.
    parsers = arrayList;
  }
}
