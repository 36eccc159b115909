/*
 * Lists music genres, each with an integer code and a lowercase label from toString;
 * VkClient.getTracksByGenre sends the code to the API's popular-audio request.
 */
package me.vk.mvplayer.vkapi;

public enum Genre {

	ALL               (0),
	ROCK              (1),
	POP               (2),
	RAP_HIPHOP        (3),
	EASY_LISTENING    (4),
	DANCE_HOUSE       (5),
	INSTRUMENTAL      (6),
	METAL             (7),
	/**
	 * Declaration order does not follow the codes: ALTERNATIVE carries 21 and OTHER 18, and no
	 * constant uses 20, so ordinal() or a position in values() must never be used as the code.
	 */
	ALTERNATIVE       (21),
	DUBSTEP           (8),
	JAZZ_BLUES        (9),
	DRUM_BASS         (10),
	TRANCE            (11),
	CHANSON           (12),
	ETHNIC            (13),
	ACOUSTIC_VOCAL    (14),
	REGGAE            (15),
	CLASSICAL         (16),
	INDIE_POP         (17),
	SPEECH            (19),
	ELECTROPOP_DISCO  (22),
	OTHER             (18);

	/**
	 * Set once in the constructor and only read through getCode.
	 */
	private int code;

	private Genre(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Returns a fixed lowercase label rather than the constant name. The "unknown" default is
	 * reached only by a constant with no case in the switch, so any new constant needs its own
	 * case here.
	 */
	@Override public String toString() {

		String ret = "unknown";

		switch( this ) {

			case ALL             : ret = "all";               break;
			case INSTRUMENTAL    : ret = "instrumental";      break;
			case METAL           : ret = "metal";             break;
			case DUBSTEP         : ret = "dubstep";           break;
			case JAZZ_BLUES      : ret = "jazz_blues";        break;
			case DRUM_BASS       : ret = "drum_bass";         break;
			case TRANCE          : ret = "trance";            break;
			case CHANSON         : ret = "chanson";           break;
			case ETHNIC          : ret = "ethnic";            break;
			case ACOUSTIC_VOCAL  : ret = "acoustic_vocal";    break;
			case REGGAE          : ret = "reggae";            break;
			case CLASSICAL       : ret = "classical";         break;
			case INDIE_POP       : ret = "indie_pop";         break;
			case SPEECH          : ret = "speech";            break;
			case ROCK            : ret = "rock";              break;
			case POP             : ret = "pop";               break;
			case RAP_HIPHOP      : ret = "rap_hiphop";        break;
			case EASY_LISTENING  : ret = "easy_listening";    break;
			case DANCE_HOUSE     : ret = "dance_house";       break;
			case ELECTROPOP_DISCO: ret = "electropop_disco";  break;
			case ALTERNATIVE     : ret = "alternative";       break;
			case OTHER           : ret = "other";             break;
		}

		return ret;
	}
}
