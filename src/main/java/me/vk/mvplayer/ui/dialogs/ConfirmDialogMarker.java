/*
 * Empty interface with no methods, used as the type of a ConfirmDialog field.
 */
package me.vk.mvplayer.ui.dialogs;

public interface ConfirmDialogMarker {

}
