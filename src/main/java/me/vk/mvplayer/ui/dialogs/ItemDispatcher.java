package me.vk.mvplayer.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * @class ItemDispatcher
 * A convenience class iterating items over the list and performing an action (consuming) on them
 */
final class ItemDispatcher {

    /**
     * Keeps items in insertion order and allows duplicates; a duplicate is dispatched once per
     * entry.
     */
    private List items = new ArrayList();  // some collection of items


    /**
     * method adds a single item to the list
     */
    public final void add(final Object item) {
        items.add(item);
    }


    /**
     * method executes an action (ItemConsumer) on each item in the list
     */
    public final void dispatchTo(final ItemConsumer consumer) {
        // iterates over a copy, so the original list may change while dispatching
        for(Object item : new ArrayList(items)) {
            // Each consumer call gets the items in the order they were added; an empty list calls
            // nothing.
            consumer.accept(item);
        }
    }

}
