/*
 * Base model that entries, episodes and links share: an id, url, image and title, a tag bundle, an
 * optional parent and a provider, all of them parceled. writeToParcel writes tags, parent and
 * provider, then id, image, title and url, and the Parcel constructor reads them back in that
 * order. Subclasses append their own fields after calling super, so this layout always comes first
 * in the parcel. The plain title is derived lazily from title and cached.
 */
package com.telratro.mediadroid.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.telratro.mediadroid.utils.ParcelUtils;
import com.telratro.mediadroid.utils.StringUtils;

public abstract class MdObject implements Parcelable {
    public String id;
    public String url;
    public String image;
    public String title;

    protected transient IProvider provider;
    private transient String mPlainTitle;
    /**
     * Set here so that tag lookups work on objects built without a Parcel; the Parcel constructor
     * replaces it with the bundle it reads.
     */
    private transient Bundle mTags = new Bundle();

    //Parent object, if any
    protected MdObject parent;

    protected MdObject() {
        super();
    }

    protected MdObject(IProvider provider) {
        this();
        setProvider(provider);
    }

    /**
     * Copies the provider, id, image and title but not url, and makes the source its parent, so a
     * Link built from an Episode points back to that episode.
     */
    protected MdObject(MdObject media) {
        this(media.provider);

        id = media.id;
        image = media.image;
        title = media.title;

        setParent(media);
    }

    protected MdObject(Parcel in) {
        this();

        mTags = ParcelUtils.readTags(in, this);

        //Read the object's parent
        parent = (MdObject) ParcelUtils.readParcelable(in, MdObject.class);

        provider = (IProvider) ParcelUtils.readParcelable(in, IProvider.class);

        id = in.readString();
        image = in.readString();
        title = in.readString();
        url = in.readString();
    }

    public boolean containsTag(String key) {
        return mTags.containsKey(key);
    }

    public MdObject getParent() {
        return parent;
    }

    /**
     * Get title in plain text format
     *
     * @return The title
     * @see String
     */
    public String getPlainTitle() {
        // Recomputes whenever the cache is null, so only a non-null result of StringUtils.toPlain
        // is kept.
        if (mPlainTitle == null) {
            mPlainTitle = StringUtils.toPlain(title);
        }
        return mPlainTitle;
    }

    public IProvider getProvider() {
        return provider;
    }

    public String getProviderId() {
        return provider != null ? provider.getId() : null;
    }

    public String getProviderName() {
        return provider != null ? provider.getName() : null;
    }

    public Object getTag(String key) {
        return mTags.get(key);
    }

    /**
     * Returns the field itself, so changes made by the caller change this object's tags.
     */
    public Bundle getTagBundle() {
        return mTags;
    }

    public void setParent(MdObject parent) {
        this.parent = parent;
    }

    public void setProvider(IProvider provider) {
        this.provider = provider;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Save tags
        dest.writeBundle(mTags);

        // Save parent
        dest.writeParcelable(parent, flags);

        // Save provider
        dest.writeParcelable(provider, flags);

        // Reminder: Order is really important
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
