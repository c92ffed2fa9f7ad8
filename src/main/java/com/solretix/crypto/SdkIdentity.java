/*
 * Produces an application id stored under "SDKAppID" in the SdkPreferences for the context held in
 * AppContext. The constructor reads the stored id and stored update time and asks the
 * PackageManager for the package's lastUpdateTime. If there is no stored id, a zero stored time,
 * or a time mismatch, it creates a random UUID string and saves it with the current update time. A
 * package update therefore leads to a new id. Between steps it updates the static lastOp and
 * opCounter counters.
 */
package com.solretix.crypto;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class SdkIdentity {
    public static int lastOp;
    public static int opCounter = 1;
    /**
     * Assigned once in the constructor: either the stored id or a freshly generated UUID.
     */
    public final String appId;

    // Reuses the stored id while the package's last update time still matches the stored one.
    public SdkIdentity() {
        Context context = AppContext.context;
        int last = SdkIdentity.lastOp;
        int masked = last & 0x37;
        int next = masked - ~-(-(last ^ 0x37 | masked)) - 1;
        SdkIdentity.opCounter = next % 128;
        SdkPreferences preferences;
        String storedId;
        long storedUpdateTime;
        long lastUpdateTime;
        lookup: {
            if (next % 2 == 0) {
                preferences = SdkPreferences.forContext(context);
                storedId = preferences.getString("SDKAppID", null);
                storedUpdateTime = preferences.getStoredUpdateTime();
                lastUpdateTime = 1L;
                try {
                    lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    // On NameNotFoundException, lastUpdateTime keeps its default of 1 here or 0 in
                    // the other branch, and the break skips only the counter update.
                    break lookup;
                }
            } else {
                preferences = SdkPreferences.forContext(context);
                storedId = preferences.getString("SDKAppID", null);
                storedUpdateTime = preferences.getStoredUpdateTime();
                lastUpdateTime = 0L;
                try {
                    lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    break lookup;
                }
            }
            int counter = SdkIdentity.opCounter;
            int masked2 = counter & 0x23;
            int exclusive = (counter | 0x23) & ~masked2;
            int shifted = masked2 << 1;
            int next2 = ((exclusive | shifted) << 1) - (exclusive ^ shifted);
            SdkIdentity.lastOp = next2 % 128;
            int parity = next2 % 2;
        }
        if (storedId != null) {
            int counter = SdkIdentity.opCounter;
            int masked3 = counter & 0x17;
            int combined = counter ^ 0x17 | masked3;
            int next3 = (masked3 ^ combined) + ((masked3 & combined) << 1);
            SdkIdentity.lastOp = next3 % 128;
            int parity = next3 % 2;
            // A stored time of 0 counts as missing, so an id without a recorded time is replaced.
            if (storedUpdateTime != 0L) {
                counter += 121;
                int next4 = counter % 128;
                SdkIdentity.lastOp = next4;
                int parity2 = counter % 2;
                // For example, stored 5000 with current 5000 keeps the stored id; current 6000
                // falls through, and a new UUID is written along with 6000.
                if (storedUpdateTime == lastUpdateTime) {
                    next4 += 73;
                    SdkIdentity.opCounter = next4 % 128;
                    if (next4 % 2 == 0) {
                        int crash = 33 / 0;
                    }
                    this.appId = storedId;
                    return;
                }
            }
        }
        // randomUUID gives a random 36-character string such as
        // xxxxxxxx-xxxx-4xxx-xxxx-xxxxxxxxxxxx.
        String newId = UUID.randomUUID().toString();
        preferences.putString("SDKAppID", newId);
        // Saving the current time next to the id is what allows the next construction to keep this
        // id.
        preferences.setStoredUpdateTime(lastUpdateTime);
        int last2 = SdkIdentity.lastOp;
        int masked4 = last2 & 7;
        int combined2 = -(-(last2 ^ 7 | masked4));
        int next5 = (masked4 ^ combined2) + ((combined2 & masked4) << 1);
        SdkIdentity.opCounter = next5 % 128;
        int parity3 = next5 % 2;
        this.appId = newId;
    }
}
