package com.bumptech.glide.load;

import pool.BufferPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads image metadata from the start of an image's bytes.
 */
public interface ImageHeaderParser {
    /**
     * Returns the EXIF orientation, or -1 if it is unknown.
     */
    int getOrientation(InputStream is, BufferPool pool) throws IOException;

    /**
     * Returns the image type read from the stream, or UNKNOWN.
     */
    ImageType getType(InputStream is) throws IOException;

    /**
     * Returns the image type read from the buffer, or UNKNOWN.
     */
    ImageType getType(ByteBuffer buf) throws IOException;

    enum ImageType {
        GIF,
        JPEG,
        PNG,
        WEBP,
        UNKNOWN
    }
}
