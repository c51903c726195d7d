/* Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer: it renders no ad. */
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {

    /**
     * The binder is dropped; the SDK's renderer keeps it to bind ad views.
     */
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
