/*
 * Tests ImageHeaderParsers, which is expected to ask parsers in list order and return the first
 * answer other than UNKNOWN or -1. Each fake Parser logs whether its input began at byte 0 and
 * held all of DATA. The log therefore shows how many parsers ran and that the stream was rewound
 * between them, for markable and non-markable sources alike. Null input and an empty list must run
 * no parser.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Glide's pool and buffered stream log through android.util.Log.
@RunWith(RobolectricTestRunner.class)
public class HeaderParsingTest {
    // Larger than the 64 KiB starting buffer, so the pooled stream has to grow while marked.
    private static final byte[] DATA = new byte[200_000];

    static {
        // Multiplying by 31 gives neighbouring bytes different values, so a stream that starts one
        // byte late cannot match.
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = (byte) (i * 31);
        }
    }

    private final ArrayPool pool = new LruArrayPool();

    /** Reads the whole stream and records whether it saw all of DATA from the start. */
    private static final class Parser implements ImageHeaderParser {
        private final int orientation;
        private final ImageType type;
        private final List<Boolean> log;

        Parser(int orientation, ImageType type, List<Boolean> log) {
            this.orientation = orientation;
            this.type = type;
            this.log = log;
        }

        /**
         * read() returns 0 to 255, hence the mask on DATA[0]. readAllBytes then drains to the end,
         * so the next parser needs the stream rewound after a full read, not only after a header.
         */
        private void readAll(InputStream is) throws IOException {
            int first = is.read();
            byte[] rest = is.readAllBytes();
            // The range form of Arrays.equals also compares lengths, so a short or long stream
            // logs false.
            log.add(first == (DATA[0] & 0xff) && Arrays.equals(rest, 0, rest.length, DATA, 1, DATA.length));
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
            readAll(is);
            return orientation;
        }

        @Override
        public ImageType getType(InputStream is) throws IOException {
            readAll(is);
            return type;
        }

        @Override
        public ImageType getType(ByteBuffer buf) {
            // Absolute get leaves the buffer position unchanged, so the next parser also sees byte
            // 0.
            log.add(buf.get(0) == DATA[0]);
            return type;
        }

        @Override
        public int getOrientation(ByteBuffer buf, ArrayPool pool) {
            throw new UnsupportedOperationException();
        }
    }

    private static List<ImageHeaderParser> parsers(List<Boolean> log) {
        // Order matters: the first parser gives no useful answer, the second answers, and the
        // third must not run; the expected log lengths count exactly this.
        return List.of(new Parser(-1, ImageType.UNKNOWN, log), new Parser(6, ImageType.JPEG, log),
                new Parser(3, ImageType.PNG, log));
    }

    private static InputStream stream(boolean markable) {
        InputStream in = new ByteArrayInputStream(DATA);
        // Makes the same bytes report no mark support, so rewinding cannot rely on the source
        // stream's mark.
        return markable ? in : new FilterInputStream(in) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void firstAnswerWinsAndEveryParserReadsFromStart() throws IOException {
        for (boolean markable : new boolean[] {true, false}) {
            List<Boolean> log = new ArrayList<>();
            assertEquals(6, ImageHeaderParsers.getOrientation(parsers(log), stream(markable), pool));
            assertEquals(ImageType.JPEG, ImageHeaderParsers.getType(parsers(log), stream(markable), pool));
            // Two parsers per call and two calls give four entries, all true, with none from the
            // third parser.
            assertEquals(List.of(true, true, true, true), log);
        }
        List<Boolean> log = new ArrayList<>();
        assertEquals(ImageType.JPEG, ImageHeaderParsers.getType(parsers(log), ByteBuffer.wrap(DATA)));
        assertEquals(List.of(true, true), log);
    }

    @Test
    public void nullInputEmptyListOrNoMatchGiveUnknown() throws IOException {
        List<Boolean> log = new ArrayList<>();
        List<ImageHeaderParser> parsers = parsers(log);
        // A null source returns these defaults without calling any parser; the final log count
        // shows it.
        assertEquals(-1, ImageHeaderParsers.getOrientation(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null));
        assertEquals(-1, ImageHeaderParsers.getOrientation(List.of(), stream(false), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(List.of(), stream(false), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(List.of(), ByteBuffer.wrap(DATA)));
        // The first parser twice, so no parser answers; each of the three calls below runs both,
        // adding six entries.
        List<ImageHeaderParser> none = List.of(parsers.get(0), parsers.get(0));
        assertEquals(-1, ImageHeaderParsers.getOrientation(none, stream(false), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(none, stream(false), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(none, ByteBuffer.wrap(DATA)));
        assertEquals(List.of(true, true, true, true, true, true), log);
    }
}
