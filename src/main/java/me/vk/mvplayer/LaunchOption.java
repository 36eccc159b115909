package me.vk.mvplayer;

/**
 * Действи, которое надо произвести при запуске приложеня.
 */
public enum LaunchOption {
    /**
     * Ничего.
     */
    EMPTY(0),
    /**
     * Открыть список аудио.
     */
    SHOW_MY_AUDIOS(1),
    /**
     * Открыть список скачанных аудио.
     */
    SHOW_DOWNLOADED_AUDIOS(2),
    /**
     * Открыть список видео.
     */
    SHOW_MY_VIDEOS(3),
    /**
     * Открыть список скачанных видео.
     */
    SHOW_DOWNLOADED_VIDEOS(4);

    private int value;

    LaunchOption(final int value) {
        this.value = value;
    }

    private static LaunchOption fromIndex(final int index) {
        try {
            // The enum's ordinal is used as the stored value, which matches only while the
            // constants stay in declaration order with values 0..4.
            return LaunchOption.values()[index];
        } catch (IndexOutOfBoundsException e) {

        }
        // A negative or too-large index falls back to EMPTY instead of throwing.
        return LaunchOption.EMPTY;
    }

    /**
     * Получает значение по представлению значения в строке.
     *
     * @param value представление типа в строке
     * @return соответствующее значение
     */
    public static LaunchOption fromString(final String value) {
        try {
            // Integer.valueOf on null or non-numeric text throws NumberFormatException; both fall
            // back to EMPTY.
            return fromIndex(Integer.valueOf(value));
        } catch (NumberFormatException e) {

        }
        return LaunchOption.EMPTY;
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
