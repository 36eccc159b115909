/*
 * Formats durations as minutes:seconds, with seconds zero-padded to two digits and minutes
 * unpadded; format takes seconds and formatMillis takes milliseconds.
 */
package me.vk.mvplayer.time;

public final class TimeFormat {

	public final static String format( long secs ) {

		String ret = null;

		int minutes = (int) (secs / 60);
		int seconds = (int) (secs % 60);

		String minutes_str = String.valueOf( minutes );
		String seconds_str = String.valueOf( seconds );

		if( seconds_str.length() == 1 ) {
			seconds_str = "0" + seconds_str;
		}

		ret = minutes_str + ":" + seconds_str;

		return ret;
	}

	public final static String formatMillis( long msecs ) {

		String ret = null;

		int minutes = (int) (msecs / 1000 / 60);
		// The sub-second remainder is dropped, not rounded: 61999 ms gives 61 s, shown as "1:01".
		int seconds = (int) ((msecs / 1000) % 60);

		String minutes_str = String.valueOf( minutes );
		String seconds_str = String.valueOf( seconds );

		if( seconds_str.length() == 1 ) {
			seconds_str = "0" + seconds_str;
		}

		ret = minutes_str + ":" + seconds_str;

		return ret;
	}
}
