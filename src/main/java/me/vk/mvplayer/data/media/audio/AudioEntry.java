/*
 * Wraps an audio info record and a local file, matches saved files against remote items, and fills
 * the record from the file's tags. readTags first sets id, owner and size from the file, then
 * artist, title, duration and bitrate from the tags. It falls back to the file name and zeros when
 * reading fails.
 */
package me.vk.mvplayer.data.media.audio;

import com.api.client.model.MediaItem;

import java.io.File;
import java.io.Serializable;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.KeyNotFoundException;
import org.jaudiotagger.tag.Tag;

/**
 * Media entry backed by an audio info record; the record is shared by reference, so setId and
 * readTags change the caller's object.
 */
public final class AudioEntry extends me.vk.mvplayer.data.media.MediaItem implements Serializable {
    private final MediaItem info;

    public AudioEntry(File file) {
        super(file);
        info = new MediaItem();
    }

    public AudioEntry(MediaItem info) {
        super(null);
        this.info = info;
    }

    public AudioEntry(MediaItem info, File file) {
        super(file);
        this.info = info;
    }

    public void setId(long id) {
        info.id = id;
    }

    public boolean matchesInfo(MediaItem info) {
        // True on equal ids, or when the trimmed file name contains "artist-title" or the decimal
        // id; for artist "A" and title "B", a name containing "A-B" matches.
        return this.info.id == info.id || name.trim().contains(info.artist + "-" + info.title) || name.trim().contains("" + info.id);
    }

    public boolean matchesEntry(AudioEntry entry) {
        return name.trim().contains(entry.getName().trim());
    }

    public long getId() {
        return info.id;
    }

    public MediaItem getInfo() {
        return info;
    }

    public void readTags() {
        File file = new File(path);
        info.id = checksum(name);
        info.ownerId = 0;
        info.size = (int) file.length();

        AudioFile audioFile;
        try {
            audioFile = AudioFileIO.read(file);
            // A file without tags reads as an empty tag.
            Tag tag = audioFile.getTagOrCreateDefault();

            try {
                //get string C-1251, after magic transform read tag
                String str = tag.getFirst(FieldKey.ARTIST);

                if (str.length() > 0) {
                    // The tag text is turned back into its ISO-8859-1 bytes and decoded as
                    // windows-1251; a result containing "??" counts as a failed recode, and the
                    // text is kept as read.
                    byte[] bytes = str.getBytes("ISO-8859-1");
                    String artistFixed = new String(bytes, "windows-1251");
                    if (!artistFixed.contains("??")) {
                        info.artist = artistFixed;
                    } else {
                        info.artist = str;
                    }
                } else {
                    // An empty artist is stored as null, the same as a missing key.
                    info.artist = null;
                }

            } catch (KeyNotFoundException ex) {
                info.artist = null;
            }

            try {
                String str = tag.getFirst(FieldKey.TITLE);

                if (str.length() > 0) {
                    byte[] bytes = str.getBytes("ISO-8859-1");
                    String titleFixed = new String(bytes, "windows-1251");
                    if (!titleFixed.contains("??")) {
                        info.title = titleFixed;
                    } else {
                        info.title = str;
                    }
                } else {
                    // Without a title the file name stands in, so the record always gets a title.
                    info.title = name;
                }

            } catch (KeyNotFoundException ex) {
                info.title = name;
            }
            // Track length from the audio header, in seconds.
            info.duration = audioFile.getAudioHeader().getTrackLength();
            // A variable bit rate reads as text with a prefix ("~128"), so the number is taken.
            info.bitrate = (int) audioFile.getAudioHeader().getBitRateAsNumber();
        } catch (Exception e) {
            // A failed read keeps the id, owner and size set above and resets only the tag-derived
            // fields.
            info.artist = null;
            info.title = name;
            info.duration = 0;
            info.bitrate = 0;
        }
    }
}
