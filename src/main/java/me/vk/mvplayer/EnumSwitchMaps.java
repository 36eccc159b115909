package me.vk.mvplayer;

import me.vk.mvplayer.downloader.DownloadError;
import me.vk.mvplayer.player.ErrorCode;

final class EnumSwitchMaps {
	static final int[] downloadStateMap;
	static final int[] playerStateMap;

	static {
		downloadStateMap = new int[DownloadError.values().length];
		try {
			// The enum value minus one is used as the slot, and the case number stored starts at
			// 1.
			downloadStateMap[DownloadError.NETWORK_ERROR - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.INSUFFICIENT_SPACE - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.HTTP_ERROR - 1] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.SERVER_ERROR - 1] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.CANCELED - 1] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			downloadStateMap[DownloadError.FILE_ERROR - 1] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		// Sized from ErrorCode.values(), so every slot fits; unmapped codes stay 0.
		playerStateMap = new int[ErrorCode.values().length];
		try {
			playerStateMap[ErrorCode.IO_ERROR - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			playerStateMap[ErrorCode.UNSUPPORTED_FORMAT - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
