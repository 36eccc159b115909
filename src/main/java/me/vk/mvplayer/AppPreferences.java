package me.vk.mvplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * Менеджер настроек приложения.
 *
 */
public final class AppPreferences {

    private final static String logTag = AppPreferences.class.getName();

    /**
     * Директория с аудиозаписями по умолчанию.
     */
    public static final String defaultAudioDirectory = Environment.getExternalStorageDirectory().toString() + "/Music";

    /**
     * Директория с видеозаписями по умолчанию.
     */
    public static final String defaultVideoDirectory = Environment.getExternalStorageDirectory().toString() + "/Video";

    /**
     * Возвращает текущий установленный язык.
     *
     * @param context контекст приложения
     * @return код языка
     */
    public static String getCurrentLanguage(final Context context) {
        // Each accessor reads the default shared preferences of the given context, so any context
        // of the same app sees the same values.
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // When the key is unset, the default comes from a string resource, so it follows the
        // resource set chosen for the current locale.
        return sharedPref.getString("currentLanguage", context.getString(R.string.languageDefaultValue));
    }

    /**
     * Возвращает текущий установленный плеер для звука.
     *
     * @param context контекст приложения
     * @return внутренний или внешний плеер
     */
    public static AudioPlayerType getAudioPlayerType(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The player type is stored as a string holding the enum index, so the default is built by
        // string concatenation; for example INTERNAL is stored as "0".
        return AudioPlayerType.fromString(sharedPref.getString("currentAudioPlayer", "" + AudioPlayerType.INTERNAL.getValue()));
    }

    /**
     * Возвращает текущее значение настройки повтора для аудио плеера.
     *
     * @param context контекст приложения
     * @return true, если плеер в режиме повтора
     */
    public static boolean isAudioPlayerRepeat(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // When the key is unset, repeat is off.
        return sharedPref.getBoolean("audioPlayerRepeat", false);
    }

    /**
     * Устанавливает текущее значение настройки повтора для аудио плеера.
     *
     * @param value   повтор?
     * @param context контекст приложения
     */
    public static void setAudioPlayerRepeat(final boolean value, final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("audioPlayerRepeat", value);
        // commit() writes synchronously and returns only after the value is on disk.
        editor.commit();
    }

    /**
     * Возвращает текущее значение настройки перемешивания для аудио плеера.
     *
     * @param context контекст приложения
     * @return true, если плеер в режиме перемешивания
     */
    public static boolean isAudioPlayerShuffle(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("audioPlayerShuffle", false);
    }

    /**
     * Устанавливает текущее значение настройки перемешивания для аудио плеера.
     *
     * @param value   перемешивание?
     * @param context контекст приложения
     */
    public static void setAudioPlayerShuffle(final boolean value, final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("audioPlayerShuffle", value);
        editor.commit();
    }

    /**
     * Возрвщает текущее значение списка, который надо показать при запуске приложения.
     *
     * @param context контекст приложения
     * @return значение
     */
    public static LaunchOption getLaunchOption(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored as a string index, like the player type; with no value stored, EMPTY ("0") is
        // used.
        return LaunchOption.fromString(sharedPref.getString("currentLaunchOption", "" + LaunchOption.EMPTY.getValue()));
    }

    /**
     * Возвращает, установлен или нет ключ на устройстве.
     *
     * @param context контекст приложения
     * @return true, если ключ установлен
     */
    public static boolean isKeyInstalled(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is false until setKeyInstalled(true, ...) is called.
        return sharedPref.getBoolean("keyInstalled", false);
    }

    /**
     * Устанавливает флаг для указания, установлен или нет ключ на устройстве.
     *
     * @param value   установлен?
     * @param context контекст приложения
     */
    public static void setKeyInstalled(final boolean value, final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("keyInstalled", value);
        editor.commit();
    }

    /**
     * Возвращает текущую установленную версию приложения.
     *
     * @param context контекст приложения
     * @return номер
     */
    public static int getAppVersion(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The key name comes from a string resource, not a literal, so renaming that resource
        // orphans the stored counter; when it is unset the version reads as 1.
        return sharedPref.getInt(context.getString(R.string.app_version), 1);
    }

    /**
     * Увеличивает номер версии приложения на единицу.
     *
     * @param context контекст приложения
     */
    public static void incrementAppVersion(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Read, add one, then write; with no stored value the result is 2. The read and the write
        // are separate steps, so concurrent callers can lose an increment.
        final int version = sharedPref.getInt(context.getString(R.string.app_version), 1) + 1;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(context.getString(R.string.app_version), version);
        editor.commit();
    }

    /**
     * Возвращает путь к директории с аудио.
     *
     * @param context контекст приложения
     * @return путь к папке
     */
    public static String getAudioDirectory(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the Music folder on external storage, which is computed once when the
        // class loads.
        return sharedPref.getString("audioDirectory", defaultAudioDirectory);
    }

    /**
     * Устанавливает путь к директории с аудио.
     *
     * @param value   путь к папке
     * @param context контекст приложения
     */
    public static void setAudioDirectory(final String value, final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("audioDirectory", value);
        editor.commit();
    }

    /**
     * Возвращает путь к директории с видео.
     *
     * @param context контекст приложения
     * @return путь к папке
     */
    public static String getVideoDirectory(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Only a getter exists here; this file offers no setter for the video directory.
        return sharedPref.getString("videoDirectory", defaultVideoDirectory);
    }

    /**
     * Находится ли сейчас в режиме загрузки аудио по вайфаю?
     *
     * @param context контекст приложения
     * @return true, если загрузка идет через вайфай
     */
    public static boolean isAudioDownloadByWifi(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // When the key is unset, downloads are not limited to Wi-Fi.
        return sharedPref.getBoolean("audioDownloadByWifi", false);
    }

    /**
     * Возвращает значение настройки - показывать или нет диалог с просьбой оценить приложение?
     *
     * @param context контекст приложения
     * @return true, если диалог надо показать
     */
    public static boolean isShowRateAppDialog(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so the dialog is shown until disableRateAppDialog is called; nothing
        // here turns it back on.
        return sharedPref.getBoolean("showRateAppDialog", true);
    }

    /**
     * Отключает показ диалога с просьбой оценить приложение.
     *
     * @param context контекст приложения
     */
    public static void disableRateAppDialog(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("showRateAppDialog", false);
        editor.commit();
    }

    /**
     * Возвращает значение настройки - показывать или нет диалог с просьбой подписаться на группу приложения в вк?
     *
     * @param context контекст приложения
     * @return true, если диалог надо показать
     */
    public static boolean isShowVkGroupDialog(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, like the rate dialog flag, until disableVkGroupDialog is called.
        return sharedPref.getBoolean("showVkGroupDialog", true);
    }

    /**
     * Отключает показ диалога с просьбой подписаться на группу приложения в вк.
     *
     * @param context контекст приложения
     */
    public static void disableVkGroupDialog(final Context context) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("showVkGroupDialog", false);
        editor.commit();
    }
}
