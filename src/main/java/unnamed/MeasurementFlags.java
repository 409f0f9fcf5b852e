/*
 * Defines four lifecycle measurement flags, two long IDs and two booleans, created once in a
 * static block from a flag factory tied to the measurement package source. Only the
 * app-in-background parameter flag is exposed, through the LifecycleFlags method; it defaults to
 * false.
 */
package unnamed;

public final class MeasurementFlags implements LifecycleFlags {
    public static final FlagValue appInBackgroundParameterId;
    public static final FlagValue appBackgroundedTracking;
    public static final FlagValue appInBackgroundParameter;
    public static final FlagValue appBackgroundedTrackingId;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagSource.forPackage("com.google.android.gms.measurement")).derive();

        appInBackgroundParameterId = flagFactory.createLong("measurement.id.lifecycle.app_in_background_parameter", 0L);
        appBackgroundedTracking = flagFactory.createBoolean("measurement.lifecycle.app_backgrounded_tracking", true);
        appInBackgroundParameter = flagFactory.createBoolean("measurement.lifecycle.app_in_background_parameter", false);
        appBackgroundedTrackingId = flagFactory.createLong("measurement.id.lifecycle.app_backgrounded_tracking", 0L);
    }

    @Override
    public final boolean appInBackgroundParameter() {
        // Reads the flag each time it is called, so the result follows the flag's current value.
        return (Boolean) appInBackgroundParameter.get();
    }
}
