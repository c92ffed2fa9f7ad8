package com.google.android.gms.ads;

import java.util.List;

/** Stand-in for the Google Mobile Ads SDK's RequestConfiguration (test device ids only). */
public final class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static final class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
