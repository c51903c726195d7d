/*
 * Base for the app's recycler fragments. It wraps the content adapter in a MoPub native-ad adapter
 * and listens on the event bus. onCreate builds the ad adapter from the content adapter and
 * registers with BusProvider, and attachAdapter then installs the ad adapter in place of the plain
 * one whenever it exists. An AdsAction event clears placed ads, and onDestroy destroys the ad
 * adapter and unregisters from the bus.
 */
package xyz.valrovel.ld.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.telratro.mediadroid.DownloadServices;
import com.telratro.mediadroid.adapters.bases.BaseRecyclerAdapter;
import com.telratro.mediadroid.bus.BusProvider;
import com.telratro.mediadroid.fragments.bases.BaseRecyclerFragment;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.ViewBinder;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.ads.AdsAction;
import xyz.valrovel.ld.util.AdRecyclerFactory;

public abstract class IFlavorRecyclerFragment<T extends BaseRecyclerAdapter.ItemModel> extends BaseRecyclerFragment<T> {

    private MoPubRecyclerAdapter adAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseRecyclerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Built only when an adapter exists at create time; otherwise attachAdapter falls back
            // to the plain adapter.
            adAdapter = createAdAdapter(adapter);
        }

        BusProvider.register(this);
    }

    @Override
    public void onDestroy() {
        if (adAdapter != null) {
            adAdapter.destroy();
        }

        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Override
    protected void attachAdapter() {
        if (adAdapter == null) {
            super.attachAdapter();
        } else {
            setAdapter(adAdapter);
        }
    }

    /**
     * Reached through the BusProvider registration made in onCreate.
     */
    public void onEvent(AdsAction action) {
        if (adAdapter != null) {
            adAdapter.clearAds();
        }
    }

    protected MoPubRecyclerAdapter createAdAdapter(BaseRecyclerAdapter adapter) {
        Activity activity = getActivity();
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.item_ad)
                .callToActionId(R.id.action)
                .iconImageId(R.id.icon)
                .privacyInformationIconImageId(R.id.daa)
                .textId(R.id.description)
                .titleId(R.id.title)
                .build();

        MoPubRecyclerAdapter adAdapter = AdRecyclerFactory.createAdapter(activity, adapter, viewBinder);
        // Ads load only when the ads service is enabled; the wrapper is returned and attached
        // either way.
        if (DownloadServices.Ads.isEnabled()) {
            adAdapter.loadAds("YOUR_AD_UNIT_ID");
        }

        return adAdapter;
    }

}
