/*
 * Asks a list of header parsers, in list order, for an image's orientation or type, and returns
 * the first answer that is not the "unknown" value. Both methods wrap a stream that lacks mark
 * support in a RecyclableBufferedInputStream backed by the array pool. They mark the stream once
 * and reset it after each parser, so each parser starts reading from the same position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import bitmappool.ArrayPool;

public final class ImageHeaderParserUtils {
    public static int getOrientation(ArrayPool arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        // A null stream yields -1 without consulting any parser.
        if (inputStream == null) {
            return -1;
        }
        // Wrapping is needed because the later reset would throw IOException on a stream without
        // mark support.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // 5 MB read limit so the stream can be reset after each parser
        inputStream.mark(5242880);
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                int b = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (b != -1) {
                    return b;
                }
            } finally {
                // Runs even when a parser throws, so the stream is rewound before the exception
                // propagates; with parsers A and B where A returns -1, B reads from the marked
                // start.
                inputStream.reset();
            }
        }
        // Reached with an empty list or when every parser returned -1.
        return -1;
    }

    public static ImageHeaderParser.ImageType getImageType(ArrayPool arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType c = imageHeaderParser.getType(inputStream);
                // Same scheme as getOrientation, with UNKNOWN taking the place of -1.
                if (c != ImageHeaderParser.ImageType.UNKNOWN) {
                    return c;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
