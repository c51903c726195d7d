/* Stand-in for the MoPub SDK's FacebookAdRenderer: it renders no ad. */
package com.mopub.nativeads;

public class FacebookAdRenderer {

    /**
     * The binder is dropped; the SDK's renderer keeps it to bind ad views.
     */
    public FacebookAdRenderer(ViewBinder viewBinder) {
    }
}
