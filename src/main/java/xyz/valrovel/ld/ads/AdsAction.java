/*
 * Ads action type; REMOVE is its only constant.
 */
package xyz.valrovel.ld.ads;

public enum AdsAction {
    REMOVE
}
