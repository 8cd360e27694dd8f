// Stand-in for the ad SDK's AdRequest: the ad service is not rebuilt here. It only carries the
// network extras that the app hands it.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {
        /**
         * Drops the extras, unlike the ad SDK, which keeps them.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
