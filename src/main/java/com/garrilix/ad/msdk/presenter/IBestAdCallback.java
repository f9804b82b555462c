/*
 * Implementations override only the events they need. show can come several times when one request
 * shows several ads, and the request then ends with success or failed.
 */
package com.garrilix.ad.msdk.presenter;

/**
 * Outcome of one ad request, delivered on the main thread. type is the ad kind that answered, ecpm its
 * price ("" or null when unknown). Every method does nothing by default.
 */
public interface IBestAdCallback {
    /** The ad is on screen. */
    default void show(int type, String ecpm) {
    }

    /** The ad was shown and closed. */
    default void success(int type, String ecpm) {
    }

    /** No ad could be shown. */
    default void failed(int type) {
    }

    default void timeout(int type) {
    }

    default void skip(int type) {
    }
}
