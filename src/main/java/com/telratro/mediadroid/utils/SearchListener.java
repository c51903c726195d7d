/*
 * Call onExpand and onCollapse from the search item's expand and collapse callbacks; between them,
 * the list remembers exactly which items were hidden.
 */
package com.telratro.mediadroid.utils;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides the other visible items of the menu while the search item is expanded, and shows them
 * again when it collapses.
 */
public class SearchListener {

    private final Menu menu;
    private final MenuItem searchItem;
    private final List<MenuItem> hiddenItems = new ArrayList<>();

    public SearchListener(Menu menu, MenuItem searchItem) {
        this.menu = menu;
        this.searchItem = searchItem;
    }

    public void onExpand() {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != searchItem && item.isVisible()) {
                item.setVisible(false);
                // Only items this call hid are recorded. Items hidden beforehand therefore stay
                // hidden on collapse, and a second expand adds no duplicates.
                hiddenItems.add(item);
            }
        }
    }

    public void onCollapse() {
        for (MenuItem item : hiddenItems) {
            item.setVisible(true);
        }
        hiddenItems.clear();
    }

}
