package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.ChangeListener;
import me.vk.mvplayer.ui.table.LoadableItem;
import me.vk.mvplayer.ui.table.group.GroupItem;

/**
 * Offers the selected group's audio list or wall, or its video list, in a picker dialog,
 * depending on the activity's mediaType.
 */
final class GroupSelectListener3 implements ChangeListener
{
	final GroupsActivity activity;

	GroupSelectListener3(GroupsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onChanged(LoadableItem item)
	{
		GroupItem group = (GroupItem)item;

		// A null item is ignored; a mediaType other than AUDIO or VIDEO matches no case and does
		// nothing.
		if(group != null)
			switch(activity.mediaType)
			{
				case AUDIO:
					GroupsActivity.showSourcePicker(activity, group.getGroup());
					break;

				case VIDEO:
					GroupsActivity.showListPicker(activity, group.getGroup());
					break;
			}
	}
}
