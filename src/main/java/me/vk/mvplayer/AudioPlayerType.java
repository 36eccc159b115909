package me.vk.mvplayer;

/**
 * Представление типов плеера для прослушивания аудио.
 */
public enum AudioPlayerType {
    /**
     * Использовать внутренний плеер.
     */
    INTERNAL(0),
    /**
     * Передавать воспроизведение стороннему плееру.
     */
    EXTERNAL(1);

    private int value;

    AudioPlayerType(final int value) {
        this.value = value;
    }

    private static AudioPlayerType fromIndex(final int index) {
        try {
            // The stored value maps by position in values(), so INTERNAL must stay first and
            // EXTERNAL second.
            return AudioPlayerType.values()[index];
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        // Out-of-range indices such as "2" or "-1" resolve to INTERNAL.
        return AudioPlayerType.INTERNAL;
    }

    /**
     * Получает значение по представлению значения в строке.
     *
     * @param value представление типа в строке
     * @return соответствующее значение
     */
    public static AudioPlayerType fromString(final String value) {
        try {
            // Non-numeric or null input also yields INTERNAL.
            return fromIndex(Integer.valueOf(value));
        } catch (NumberFormatException e) {

        }
        return AudioPlayerType.INTERNAL;
    }

    /**
     * Возвращает значение параметра.
     *
     * @return значение
     */
    public final int getValue() {
        return value;
    }
}
