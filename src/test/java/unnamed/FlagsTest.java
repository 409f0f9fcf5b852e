/*
 * Tests config flags against the global FlagReaders state: with no reader every flag gives its
 * default and the missing-reader callback runs once per read, while with a reader registered the
 * reader's answer wins. READER serves values from the static SERVED_VALUES map, so a test puts
 * entries there to change what flags read. Because the reader, the callback and the map are all
 * static, tearDown clears them after each test. Small checks of NameVersion validation,
 * FeatureFlags and AdDisabler come along.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class FlagsTest {
    /**
     * Shared by the static READER; tearDown empties it so entries do not carry over between tests.
     */
    private static final Map<String, Object> SERVED_VALUES = new HashMap<>();

    /** Answers a flag with its value in SERVED_VALUES, or with its default when there is none. */
    private static final FlagValueReader READER = new FlagValueReader() {
        private Object served(String name, Object defaultValue) {
            // containsKey, not a null check on get, so an entry stored with a null value is served
            // as null rather than falling back to the default.
            if (SERVED_VALUES.containsKey(name)) {
                return SERVED_VALUES.get(name);
            }
            return defaultValue;
        }

        @Override
        public Boolean readBoolean(String name, Boolean defaultValue) {
            // The casts mean a served value of the wrong type fails with a ClassCastException
            // instead of being converted.
            return (Boolean) served(name, defaultValue);
        }

        @Override
        public Long readLong(String name, Long defaultValue) {
            return (Long) served(name, defaultValue);
        }

        @Override
        public Double readDouble(String name, Double defaultValue) {
            return (Double) served(name, defaultValue);
        }

        @Override
        public String readString(String name, String defaultValue) {
            return (String) served(name, defaultValue);
        }
    };

    private final ConfigFlag booleanFlag = ConfigFlag.ofBoolean("b", true);
    private final ConfigFlag longFlag = ConfigFlag.ofLong("l", 5L);
    private final ConfigFlag doubleFlag = ConfigFlag.ofDouble("d", 1.5);
    private final ConfigFlag stringFlag = ConfigFlag.ofString("s", "x");

    @After
    public void tearDown() {
        // The reader and callback are global, so both are reset here for the next test.
        FlagReaders.setReader(null);
        FlagReaders.setMissingReaderCallback(null);
        SERVED_VALUES.clear();
    }

    @Test
    public void noReaderGivesDefaultsAndRunsCallback() {
        int[] missingReaderCalls = {0};
        // This read happens before the callback is set, so it is not counted; the four reads after
        // it are, giving 4.
        assertEquals(true, booleanFlag.getValue());
        FlagReaders.setMissingReaderCallback(() -> missingReaderCalls[0]++);
        assertEquals(true, booleanFlag.getValue());
        assertEquals(5L, longFlag.getValue());
        assertEquals(1.5, doubleFlag.getValue());
        assertEquals("x", stringFlag.getValue());
        assertEquals(4, missingReaderCalls[0]);
        // The timeout reads come after the count is checked, so whether they run the callback is
        // not tested.
        assertEquals(60000L, AdTimeouts.loaderTimeoutMs.getValue());
        assertEquals(60000L, AdTimeouts.renderingTimeoutMs.getValue());
        assertEquals(30000L, AdTimeouts.resolveFutureTimeoutMs.getValue());
    }

    @Test
    public void registeredReaderAnswers() {
        int[] missingReaderCalls = {0};
        FlagReaders.setMissingReaderCallback(() -> missingReaderCalls[0]++);
        FlagReaders.setReader(READER);
        SERVED_VALUES.put("b", false);
        SERVED_VALUES.put("l", 7L);
        SERVED_VALUES.put("d", 2.5);
        SERVED_VALUES.put("s", "y");
        SERVED_VALUES.put("o", "z");
        assertEquals(false, booleanFlag.getValue());
        assertEquals(7L, longFlag.getValue());
        assertEquals(2.5, doubleFlag.getValue());
        assertEquals("y", stringFlag.getValue());
        // The served "z" wins over the flag's own default "w".
        assertEquals("z", new ConfigFlag("o", "w", 9).getValue());
        // A name missing from SERVED_VALUES falls back to the flag's default through READER's
        // served method.
        assertEquals(5L, ConfigFlag.ofLong("none", 5L).getValue());
        // With a reader registered the missing-reader callback never runs.
        assertEquals(0, missingReaderCalls[0]);
    }

    @Test
    public void appInBackgroundParameter() {
        MeasurementFlags measurementFlags = new MeasurementFlags();
        // False without a reader, and still false with a reader that has no entry for this flag;
        // only the served true turns it on.
        assertFalse(measurementFlags.appInBackgroundParameter());
        FlagReaders.setReader(READER);
        assertFalse(measurementFlags.appInBackgroundParameter());
        SERVED_VALUES.put("measurement.lifecycle.app_in_background_parameter", true);
        assertTrue(measurementFlags.appInBackgroundParameter());
        assertEquals(true, MeasurementFlags.appBackgroundedTracking.get());
    }

    @Test
    public void featureFlagsAreOffByDefault() {
        assertFalse(FeatureFlags.isEnabled());
    }

    @Test
    public void nameVersionCreate() {
        NameVersion nameVersion = NameVersion.create("a", "1");
        assertEquals("a", nameVersion.getName());
        assertEquals("1", nameVersion.getVersion());
        // Each row holds name, version and the word that must begin the error message, covering
        // null and empty for each argument.
        String[][] badCases = {{null, "1", "Name"}, {"", "1", "Name"}, {"a", null, "Version"}, {"a", "", "Version"}};
        for (String[] badCase : badCases) {
            try {
                NameVersion.create(badCase[0], badCase[1]);
                // Reached only if create accepted the bad arguments.
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals(badCase[2] + " is null or empty", e.getMessage());
            }
        }
    }

    @Test
    public void adDisablerTurnsOffOnlyToggleableOverlays() {
        boolean[] overlayEnabled = {true};
        // The lambda is cast to ToggleableOverlay, and disableOverlay calls it with false.
        AdDisabler.disableOverlay((ToggleableOverlay) enabled -> overlayEnabled[0] = enabled);
        assertFalse(overlayEnabled[0]);
        // A plain Overlay and null must both pass without an exception.
        AdDisabler.disableOverlay(new Overlay() {
        });
        AdDisabler.disableOverlay(null);
    }
}
