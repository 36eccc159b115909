/*
 * Two constants, APP_TRACKER and GLOBAL_TRACKER, with no fields or methods of their own.
 */
package me.vk.mvplayer;

public enum AnalyticsTracker
{
  APP_TRACKER,
  GLOBAL_TRACKER
}
