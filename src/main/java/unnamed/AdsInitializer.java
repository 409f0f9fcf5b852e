/*
 * Lazily created singleton: getInstance is synchronized, so concurrent first calls still share one
 * instance, which holds a single enabled flag.
 */
package unnamed;

/**
 * Process-wide switch for ads. SplashActivity turns it on at launch.
 */
public final class AdsInitializer {
    private static AdsInitializer instance;

    private boolean enabled;

    private AdsInitializer() {
    }

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
