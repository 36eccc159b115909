package me.vk.mvplayer;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.downloader.DownloadError;
import me.vk.mvplayer.player.ErrorCode;

final class EnumSwitchMaps {
	static final int[] downloadStateMap;
	static final int[] playerStateMap;
	static final int[] mediaTypeMap;

	static {
		downloadStateMap = new int[DownloadError.values().length];
		try {
			// The enum value minus one is used as the slot, and the case number stored starts at
			// 1.
			downloadStateMap[DownloadError.CONNECT - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.EMPTY_AUDIO - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.DOWNLOAD_PROCESS - 1] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.ERROR_JSON - 1] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.UNKNOWN_RESTART - 1] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.COPYRIGHT_VIOLATION - 1] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		// Sized from ErrorCode.values(), so every slot fits; unmapped codes stay 0.
		playerStateMap = new int[ErrorCode.values().length];
		try {
			playerStateMap[ErrorCode.UNKNOWN - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			playerStateMap[ErrorCode.ILLEGAL_ARGUMENT - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		// Case 1 is audio, case 2 is video; UNKNOWN stays 0.
		mediaTypeMap = new int[MediaType.values().length];
		mediaTypeMap[MediaType.AUDIO.ordinal()] = 1;
		mediaTypeMap[MediaType.VIDEO.ordinal()] = 2;
	}
}
