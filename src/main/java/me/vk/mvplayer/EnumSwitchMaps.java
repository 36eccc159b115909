/*
 * Builds lookup tables that turn download error codes, player error codes and media types into
 * small case numbers starting at 1. A slot left at 0 means no case. Each error entry sits in its
 * own try that ignores NoSuchFieldError, so a missing constant leaves its slot 0 while the others
 * still fill. Media types are keyed by ordinal instead.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.downloader.DownloadError;
import me.vk.mvplayer.player.ErrorCode;

final class EnumSwitchMaps {
	static final int[] downloadErrorMap;
	static final int[] playerErrorMap;
	static final int[] mediaTypeMap;

	static {
		// The table has one slot per value, so each code minus one must stay below that count; for
		// example, a code of 1 lands in slot 0.
		downloadErrorMap = new int[DownloadError.values().length];
		try {
			// The error code minus one is used as the slot, and the case number stored starts at
			// 1.
			downloadErrorMap[DownloadError.CONNECT - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadErrorMap[DownloadError.EMPTY_AUDIO - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadErrorMap[DownloadError.DOWNLOAD_PROCESS - 1] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadErrorMap[DownloadError.ERROR_JSON - 1] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadErrorMap[DownloadError.UNKNOWN_RESTART - 1] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadErrorMap[DownloadError.COPYRIGHT_VIOLATION - 1] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		// Player error codes follow the same rule: slot is the code minus one.
		playerErrorMap = new int[ErrorCode.values().length];
		try {
			playerErrorMap[ErrorCode.UNKNOWN - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			playerErrorMap[ErrorCode.ILLEGAL_ARGUMENT - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		// Case 1 is audio, case 2 is video; UNKNOWN stays 0.
		mediaTypeMap = new int[MediaType.values().length];
		mediaTypeMap[MediaType.AUDIO.ordinal()] = 1;
		mediaTypeMap[MediaType.VIDEO.ordinal()] = 2;
	}
}
