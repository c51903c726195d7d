/*
 * SearchView used as a menu item's action view. It forwards its own expand and collapse events to
 * a SearchListener and can expand or collapse its menu item on request. setMenuItem must be called
 * first. Until then the listener and the item are both null, so the callbacks forward nothing and
 * expand and collapse do nothing.
 */
package com.telratro.mediadroid.widget;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import com.telratro.mediadroid.utils.SearchListener;

public class SearchActionView extends SearchView {

    /**
     * Created together with menuItem in setMenuItem.
     */
    private SearchListener listener;

    private MenuItem menuItem;

    public SearchActionView(Context context) {
        super(context);
    }

    public SearchActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onActionViewCollapsed() {
        super.onActionViewCollapsed();
        if (listener != null) {
            listener.onCollapse();
        }
    }

    @Override
    public void onActionViewExpanded() {
        super.onActionViewExpanded();
        if (listener != null) {
            listener.onExpand();
        }
    }

    public void collapse() {
        // Does nothing before setMenuItem has succeeded.
        if (menuItem != null) {
            MenuItemCompat.collapseActionView(menuItem);
        }
    }

    public void expand() {
        if (menuItem != null) {
            MenuItemCompat.expandActionView(menuItem);
        }
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(Menu menu, int itemResId) {
        // An id not found in the menu leaves the previous item and listener unchanged.
        MenuItem item = menu.findItem(itemResId);
        if (item != null) {
            setMenuItem(menu, item);
        }
    }

    public void setMenuItem(Menu menu, MenuItem item) {
        // Each call builds a new listener, so the most recent menu item wins.
        menuItem = item;
        listener = new SearchListener(menu, item);
    }

}
