/*
 * Feeds a RecyclerView with channel cards. setChannels copies the given list, sorts it with the
 * adapter itself as comparator, and refreshes. bindViewHolder fills each card with host, title, a
 * stable/bitrate label and a background color chosen by host prefix. Each holder remembers its
 * channel, so the popup button or the holder's long click opens ChannelPopupMenu for that channel
 * through the fragment given at construction.
 */
package xyz.valrovel.ld.adapters;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telratro.mediadroid.adapters.bases.BaseRecyclerAdapter;
import com.telratro.mediadroid.drawables.PopupButtonDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.models.Channel;

public class ChannelsAdapter extends BaseRecyclerAdapter implements Comparator {

    /**
     * Matched by prefix against the lowered host in getHighlightColor, so entries must be written
     * in lower case.
     */
    private static final List<String> highlightHosts = Arrays.asList("acestream", "sopcast");

    private Fragment mFragment;

    /**
     * The adapter's own copy in display order. setChannels replaces its contents instead of
     * keeping the caller's list.
     */
    private List<Channel> mChannels = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolder(parent, viewType);
    }

    public ViewHolder viewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_channel, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The popup drawable is set once per created row, not on every bind.
        viewHolder.buttonPopup.setImageDrawable(new PopupButtonDrawable(context));
        return viewHolder;
    }

    public ChannelsAdapter(Fragment fragment, List<Channel> channels) {
        super(fragment.getActivity());

        mFragment = fragment;

        setChannels(channels);
    }

    @Override
    public int getItemCount() {
        return mChannels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        Channel channel = mChannels.get(position);
        // getHighlightColor yields a color resource id, so it is resolved through the resources
        // here.
        viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(getHighlightColor(channel)));
        viewHolder.textHost.setText(channel.host);
        viewHolder.textName.setText(channel.getTitle(context));
        viewHolder.textQuality.setText(describeChannel(channel));
        // Storing the channel tells the holder's click handlers which channel to open the popup
        // for once the row is reused.
        viewHolder.channel = channel;
    }

    // Stable channels first, then by descending bitrate
    public int compareChannels(Channel a, Channel b) {
        if (a.stable && !b.stable)
            return -1;

        if (b.stable && !a.stable)
            return 1;

        // With a.bitrate 800 and b.bitrate 1500 this returns 700, which places b first.
        return b.bitrate - a.bitrate;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments are cast to Channel, so this raw Comparator can only sort lists of
        // channels, as setChannels does.
        return compareChannels((Channel) a, (Channel) b);
    }

    private int getHighlightColor(Channel channel) {
        // For example, host "AceStream-2" lowers to "acestream-2", which starts with "acestream"
        // and gets the highlight color. Any host without a listed prefix gets white.
        String lowercase_host = channel.host.toLowerCase();

        for (String x : highlightHosts)
            if (lowercase_host.startsWith(x))
                return R.color.channel_highlight;

        return android.R.color.white;
    }

    private String describeChannel(Channel channel) {
        StringBuilder builder = new StringBuilder();

        if (channel.stable) {
            builder.append(getLocalizedString(R.string.stable));
            builder.append(" - ");
        }

        // A stable channel at 2000 kbps reads as the localized stable word followed by " - 2000
        // kbps". An unstable one reads just "2000 kbps".
        builder.append(channel.bitrate);
        builder.append(" kbps");

        return builder.toString();
    }

    private String getLocalizedString(int resId) {
        return context.getString(resId);
    }

    public void setChannels(List<Channel> channels) {
        mChannels.clear();
        mChannels.addAll(channels);
        // Collections.sort is stable, so channels that compare equal keep the order they were
        // given in.
        Collections.sort(mChannels, this);
        notifyDataSetChanged();
    }

    public void showPopup(View view, Channel channel) {
        // The channel is null for a holder that has not been bound yet. In that case no popup
        // opens.
        if (channel != null)
            ChannelPopupMenu.show(mFragment, channel, view);
    }

    public class ViewHolder extends ItemModel {
        public Channel channel;

        @Bind(R.id.cardView)
        CardView cardView;

        @Bind(R.id.textName)
        TextView textName;

        @Bind(R.id.textQuality)
        TextView textQuality;

        @Bind(R.id.textHost)
        TextView textHost;

        @Bind(R.id.buttonPopup)
        ImageView buttonPopup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.buttonPopup)
        @Override
        public void onClick(View view) {
            // Only the popup button opens the popup. Any other view falls back to the base item
            // click handling.
            if (view.getId() == R.id.buttonPopup)
                showPopup(view, channel);
            else
                super.onClick(view);
        }

        @Override
        public boolean onLongClick(View view) {
            // The popup anchors to the row's button even when the long click came from elsewhere
            // in the row, and the click is reported as consumed.
            showPopup(buttonPopup, channel);
            return true;
        }
    }

}
