package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

public final class PackageVersionSignal implements SignalSource, BundleSignal {
    public final ApplicationInfo appInfo;
    public final PackageInfo packageInfo;

    public PackageVersionSignal(ApplicationInfo applicationInfo, PackageInfo packageInfo) {
        super();
        this.appInfo = applicationInfo;
        this.packageInfo = packageInfo;
    }

    /**
     * The object must be a Bundle. "pn" is always written, while "vc" and "vnm" are written only
     * when packageInfo exists and, for "vnm", when versionName is non-null.
     */
    @Override
    public final void putTo(Object object) {
        Bundle bundle = (Bundle)object;
        String value = this.appInfo.packageName;
        PackageInfo pi = this.packageInfo;
        Integer versionCode = null;
        if(pi == null) {
        } else {
            versionCode = Integer.valueOf(pi.versionCode);
        }
        bundle.putString("pn", value);
        if(versionCode != null) {
            bundle.putInt("vc", versionCode.intValue());
        }

        pi = this.packageInfo;
        value = pi == null ? null : pi.versionName;

        if(value != null) {
            bundle.putString("vnm", value);
        }
    }

    @Override
    public final int getType() {
        return 29;
    }

    @Override
    public final PendingValue toCustomValue() {
        // The signal serves as its own value, already complete.
        return FutureUtils.immediate(this);
    }
}
