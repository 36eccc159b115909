package me.vk.mvplayer.data.media.audio;

import com.a.a.a.f;

import java.io.File;
import java.io.Serializable;

import me.vk.mvplayer.data.media.MediaItem;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.KeyNotFoundException;
import org.jaudiotagger.tag.Tag;

/**
 * Media entry backed by an info record from f; the record is shared by reference, so setId and
 * readTags change the caller's object.
 */
public final class AudioEntry extends MediaItem implements Serializable {
    private final f info;

    public AudioEntry(File file) {
        super(file);
        info = new f();
    }

    public AudioEntry(f info) {
        super(null);
        this.info = info;
    }

    public AudioEntry(f info, File file) {
        super(file);
        this.info = info;
    }

    public void setId(long id) {
        info.a = id;
    }

    /**
     * True on equal ids, or when the trimmed file name contains "artist-title" or the decimal id;
     * the name tests let files saved under either naming still match.
     */
    public boolean matchesInfo(f info) {
        return this.info.a == info.a || name.trim().contains(info.c + "-" + info.d) || name.trim().contains("" + info.a);
    }

    public boolean matchesEntry(AudioEntry entry) {
        return name.trim().contains(entry.getName().trim());
    }

    public long getId() {
        return info.a;
    }

    public f getInfo() {
        return info;
    }

    /**
     * Fills the info record from the file on disk: id from the name's checksum, size, tags, track
     * length and bit rate.
     */
    public void readTags() {
        File file = new File(path);
        info.a = checksum(name);
        info.b_3 = 0;
        // The cast truncates the file length to int, so sizes past 2 GB wrap.
        info.h = (int) file.length();

        AudioFile audioFile;
        try {
            audioFile = AudioFileIO.read(file);
            Tag tag = audioFile.getTag();

            try {
                //get string C-1251, after magic transform read tag
                String str = tag.getFirst(FieldKey.ARTIST);

                if (str.length() > 0) {
                    byte[] bytes = str.getBytes("ISO-8859-1");
                    String artistFixed = new String(bytes, "windows-1251");
                    // A "??" in the decoded text is taken as a failed conversion, and the raw tag
                    // value is kept.
                    if (!artistFixed.contains("??")) {
                        info.c = artistFixed;
                    } else {
                        info.c = str;
                    }
                } else {
                    info.c = null;
                }

            } catch (KeyNotFoundException ex) {
                info.c = null;
            }

            try {
                String str = tag.getFirst(FieldKey.TITLE);

                if (str.length() > 0) {
                    byte[] bytes = str.getBytes("ISO-8859-1");
                    String titleFixed = new String(bytes, "windows-1251");
                    if (!titleFixed.contains("??")) {
                        info.d = titleFixed;
                    } else {
                        info.d = str;
                    }
                } else {
                    // An empty or missing title falls back to the file name, so the title is never
                    // left null here, while the artist may be.
                    info.d = name;
                }

            } catch (KeyNotFoundException ex) {
                info.d = name;
            }
            info.e = audioFile.getAudioHeader().getTrackLength();
            info.i = Integer.valueOf(audioFile.getAudioHeader().getBitRate());
        } catch (Exception e) {
            info.c = null;
            info.d = name;
            info.e = 0;
            info.i = 0;
        }
    }
}
