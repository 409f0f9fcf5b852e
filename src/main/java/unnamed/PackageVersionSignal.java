/*
 * Writes an app's package name into a Bundle, adding its version code and version name when they
 * are known, and reports a fixed type for this signal.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

public final class PackageVersionSignal implements SignalSource, BundleSignal {
    public final ApplicationInfo appInfo;
    public final PackageInfo packageInfo;

    public PackageVersionSignal(ApplicationInfo applicationInfo, PackageInfo packageInfo) {
        this.appInfo = applicationInfo;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void putTo(Object object) {
        // The argument must be a Bundle, or this cast throws; appInfo must also be non-null.
        Bundle bundle = (Bundle)object;
        PackageInfo pi = this.packageInfo;
        Integer versionCode = null;
        // With no PackageInfo only "pn" is written, and "vnm" additionally needs a non-null
        // versionName.
        if(pi != null) {
            versionCode = Integer.valueOf(pi.versionCode);
        }
        bundle.putString("pn", this.appInfo.packageName);
        if(versionCode != null) {
            bundle.putInt("vc", versionCode.intValue());
        }

        String versionName = pi == null ? null : pi.versionName;

        if(versionName != null) {
            bundle.putString("vnm", versionName);
        }
    }

    @Override
    public final int getType() {
        return 29;
    }

    @Override
    public final PendingValue toCustomValue() {
        return FutureUtils.immediate(this);
    }
}
