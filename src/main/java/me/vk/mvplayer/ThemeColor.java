package me.vk.mvplayer;

/**
 * Темы окрашивания приложения.
 *
 */
public enum ThemeColor {
    /**
     * Настраиваемая тема.
     */
    CUSTOM(0),
    /**
     * Голубая тема.
     */
    BLUE(1);

    /**
     * The value is assigned but never read.
     */
    @SuppressWarnings(value = "unused")
    private int value;

    ThemeColor(final int value) {
        this.value = value;
    }
}
