// Stand-in for Google Mobile Ads' internal flag registry (com.google.android.gms.ads.internal.client.zzay):
// zzc() is its one instance and b(flag) answers the flag's current value.
package com.google.android.gms.ads.internal.client;

import unnamed.ConfigFlag;

public final class zzay {
    private static final zzay INSTANCE = new zzay();

    private zzay() {
    }

    public static zzay zzc() {
        return INSTANCE;
    }

    public Object b(ConfigFlag flag) {
        return flag.getValue();
    }
}
