package com.google.android.ump;

import android.content.Context;

/** Stand-in for Google's UMP consent SDK: debug settings (test devices), which change nothing here. */
public class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
