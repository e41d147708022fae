/*
 * Finds an image's orientation or type by asking a list of header parsers in order and keeping the
 * first known answer, where -1 and ImageType.UNKNOWN mean no answer. Each public entry point wraps
 * its input in a per-parser callback, and the private loops c and g run that callback over the
 * list. Between parsers the callback puts the shared input back: streams are marked and reset, a
 * ByteBuffer gets its position restored, and the m_2 case opens a fresh stream for every parser.
 */
package com.bumptech.glide.load;

import b2.y_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import s1.m_2;

import v1.b_2;

public final class ImageHeaderParserUtils {

    // Reads the orientation with a single parser, -1 if unknown.
    private interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    // Reads the image type with a single parser.
    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final m_2 source, final b_2 byteArrayPool)
            throws IOException {
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                int orientation = -1;
                InputStream is = null;
                // A new y_2 stream over source.a()'s file descriptor is built for each parser, so
                // no parser sees bytes already consumed by an earlier one.
                try {
                    is = new y_2(
                            new FileInputStream(source.a().getFileDescriptor()),
                            byteArrayPool
                    );
                    orientation = parser.b(is, byteArrayPool);
                } finally {
                    // Close failures are swallowed so that the parser's result is still returned.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                            // Ignored.
                        }
                    }
                    source.a();
                }
                return orientation;
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool)
            throws IOException {
        // A null stream yields -1 without calling any parser.
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new y_2(is, byteArrayPool);
        }

        // The readlimit is 5 * 1024 * 1024 = 5,242,880 bytes; under InputStream's contract, a
        // parser that reads past it may cause the later reset to fail.
        is.mark(5 * 1024 * 1024);
        final InputStream markedStream  = is;
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(markedStream, byteArrayPool);
                } finally {
                    // Resetting in finally returns the stream to the mark even if the parser
                    // threw, so the next parser starts at the same byte.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first result other than -1 and skips the remaining parsers; an empty list or all
     * -1 gives -1. For example, results -1 then 6 return 6 and never call a third parser.
     */
    private static int c(List<ImageHeaderParser> parsers, f_2 callback)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int orientation = callback.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same mark-and-reset scheme as the stream form of getOrientation, but asks each parser for
     * the image type instead.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool)
            throws IOException {
        // A null stream yields UNKNOWN without calling any parser.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new y_2(is, byteArrayPool);
        }

        is.mark(5 * 1024 * 1024);
        final InputStream markedStream = is;
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Every parser receives the same buffer object, and its position is restored after each parser.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // The start is captured once before the loop, so every parser reads from the same position
        // whatever the previous one consumed.
        final int startPosition = byteBuffer.position();
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(byteBuffer);
                } finally {
                    byteBuffer.position(startPosition);
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers,
                                         final m_2 source,
                                         final b_2 byteArrayPool)
            throws IOException {
        // Like the m_2 form of getOrientation, each parser gets its own freshly opened y_2 stream,
        // which is closed afterward.
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
                InputStream is = null;
                try {
                    is = new y_2(
                            new FileInputStream(source.a().getFileDescriptor()),
                            byteArrayPool
                    );
                    type = parser.c(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                            // Ignored.
                        }
                    }
                    source.a();
                }
                return type;
            }
        });
    }

    /**
     * Returns the first type that isn't UNKNOWN; an empty list, or a list where every parser
     * answers UNKNOWN, gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 callback)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType type = callback.a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

}
