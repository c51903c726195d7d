/*
 * Opens a popup menu anchored to a view for one channel. The static show builds and displays it.
 * The constructor inflates the channel menu and registers the menu as its own click listener.
 * Picking the experimental loader item starts ChannelLoader for the stored channel from the stored
 * fragment.
 */
package xyz.valrovel.ld.adapters;

import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.loader.ChannelLoader;
import xyz.valrovel.ld.models.Channel;

public class ChannelPopupMenu extends PopupMenu
        implements PopupMenu.OnMenuItemClickListener {

    protected Fragment fragment;
    protected Channel channel;

    public ChannelPopupMenu(Fragment fragment, Channel channel, View anchor) {
        super(anchor.getContext(), anchor);
        this.channel = channel;
        this.fragment = fragment;
        // The menu is inflated in the constructor, so its items are present before show is called.
        // Subclasses can override inflateMenu to change them.
        inflateMenu();
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemExperimentalLoader:
                ChannelLoader.start(fragment, channel, true);
                return true;
            // Every other item also reports the click as handled.
            default:
                return true;
        }
    }

    protected void inflateMenu() {
        Menu menu = getMenu();
        getMenuInflater().inflate(R.menu.item_channel, menu);
    }

    public static ChannelPopupMenu show(Fragment fragment, Channel channel, View anchor) {
        ChannelPopupMenu popup = new ChannelPopupMenu(fragment, channel, anchor);
        popup.show();
        return popup;
    }

}
