/*
 * Wraps a list adapter in an ad-placing adapter that can render both Facebook and MoPub static
 * native ads. Both renderers use the same view binder, so one ad layout serves either source.
 */
package xyz.valrovel.ld.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

public class AdRecyclerFactory {

    public static MoPubRecyclerAdapter createAdapter(Activity activity, RecyclerView.Adapter adapter, ViewBinder viewBinder) {
        MoPubRecyclerAdapter recyclerAdapter = new MoPubRecyclerAdapter(activity, adapter);
        recyclerAdapter.registerAdRenderer(new FacebookAdRenderer(viewBinder));
        recyclerAdapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));

        return recyclerAdapter;
    }
}
