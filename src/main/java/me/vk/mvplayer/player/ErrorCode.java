package me.vk.mvplayer.player;

/**
 * Error codes that AudioPlayerService and ErrorListener pass to PlayerCallback.onError. They start
 * at 1 because the receiver reads its switch map at code - 1.
 */
public final class ErrorCode {
    /**
     * Codes must stay consecutive from 1 for the receiver's lookup at code - 1.
     */
    public static final int ILLEGAL_STATE = 1;
    public static final int ILLEGAL_ARGUMENT = 2;
    public static final int IO = 3;
    public static final int UNKNOWN = 4;
    public static final int MALFORMED = 5;
    public static final int UNSUPPORTED = 6;
    public static final int TIMED_OUT = 7;

    private ErrorCode() {
    }

    /**
     * A new array on each call; index i holds code i + 1.
     */
    public static int[] values() {
        return new int[] {ILLEGAL_STATE, ILLEGAL_ARGUMENT, IO, UNKNOWN, MALFORMED, UNSUPPORTED, TIMED_OUT};
    }
}
