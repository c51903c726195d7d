/*
 * Checks that expanding the search action view hides every other visible menu item and that
 * collapsing restores only the items it hid. The view must be given the menu and its own item
 * before it is expanded.
 */
package com.telratro.mediadroid.widget;

import android.support.v7.view.menu.MenuBuilder;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.valrovel.ld.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActionViewTest {

    @Test
    public void expandingHidesTheOtherVisibleItemsUntilCollapsed() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MenuBuilder menu = new MenuBuilder(context);
        MenuItem search = menu.add("Search");
        MenuItem refresh = menu.add("Refresh");
        MenuItem hidden = menu.add("Hidden").setVisible(false);
        SearchActionView view = new SearchActionView(context);
        view.setMenuItem(menu, search);

        view.onActionViewExpanded();
        assertTrue(search.isVisible());
        assertFalse(refresh.isVisible());

        view.onActionViewCollapsed();
        assertTrue(refresh.isVisible());
        // Hidden was invisible before expansion, so collapsing must leave it invisible.
        assertFalse(hidden.isVisible());
    }
}
