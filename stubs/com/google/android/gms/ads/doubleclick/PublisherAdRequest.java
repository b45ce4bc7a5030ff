/* Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here, and nothing reaches a network):
 * only the members this app calls. */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
