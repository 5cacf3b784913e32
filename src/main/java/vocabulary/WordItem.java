/*
 * Immutable holder for one vocabulary entry; the four-argument constructor records the picture as
 * missing, and hasImage tells the adapter whether to show one.
 */
package vocabulary;

/**
 * One row of a word list: an optional picture, the Urdu word, its transliteration, the Hindi
 * word and the clip that speaks it.
 */
public class WordItem {
    /**
     * Sentinel for no picture; an imageResourceId equal to -1 makes hasImage false, even when it
     * is passed to the five-argument constructor.
     */
    private static final int NO_IMAGE = -1;

    private final int imageResourceId;
    private final String urdu;
    private final String transliteration;
    private final String hindi;
    private final int audioResourceId;

    public WordItem(int imageResourceId, String urdu, String transliteration, String hindi, int audioResourceId) {
        this.imageResourceId = imageResourceId;
        this.urdu = urdu;
        this.transliteration = transliteration;
        this.hindi = hindi;
        this.audioResourceId = audioResourceId;
    }

    public WordItem(String urdu, String transliteration, String hindi, int audioResourceId) {
        this(NO_IMAGE, urdu, transliteration, hindi, audioResourceId);
    }

    public boolean hasImage() {
        return imageResourceId != NO_IMAGE;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getHindi() {
        return hindi;
    }

    /**
     * Every entry carries a clip id, since both constructors take one.
     */
    public int getAudioResourceId() {
        return audioResourceId;
    }
}
