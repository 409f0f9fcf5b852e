package unnamed;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

public class FlagsTest {
    static final Map<String, Object> vals = new HashMap<>();
    static final FlagValueReader READER = new FlagValueReader() {
        Object v(String n, Object d) { return vals.containsKey(n) ? vals.get(n) : d; }
        public Boolean readBoolean(String n, Boolean d) { return (Boolean) v(n, d); }
        public Long readLong(String n, Long d) { return (Long) v(n, d); }
        public Double readDouble(String n, Double d) { return (Double) v(n, d); }
        public String readString(String n, String d) { return (String) v(n, d); }
    };
    final ConfigFlag b = ConfigFlag.ofBoolean("b", true), l = ConfigFlag.ofLong("l", 5L),
            d = ConfigFlag.ofDouble("d", 1.5), s = ConfigFlag.ofString("s", "x");

    @After
    public void tearDown() {
        FlagReaders.setReader(null);
        FlagReaders.setMissingReaderCallback(null);
        vals.clear();
    }

    @Test
    public void noReaderGivesDefaultsAndRunsCallback() {
        int[] n = {0};
        assertEquals(true, b.getValue());
        FlagReaders.setMissingReaderCallback(() -> n[0]++);
        assertEquals(true, b.getValue());
        assertEquals(5L, l.getValue());
        assertEquals(1.5, d.getValue());
        assertEquals("x", s.getValue());
        assertEquals(4, n[0]);
        assertEquals(60000L, AdTimeouts.loaderTimeoutMs.getValue());
        assertEquals(60000L, AdTimeouts.renderingTimeoutMs.getValue());
        assertEquals(30000L, AdTimeouts.resolveFutureTimeoutMs.getValue());
    }

    @Test
    public void registeredReaderAnswers() {
        int[] n = {0};
        FlagReaders.setMissingReaderCallback(() -> n[0]++);
        FlagReaders.setReader(READER);
        vals.put("b", false);
        vals.put("l", 7L);
        vals.put("d", 2.5);
        vals.put("s", "y");
        vals.put("o", "z");
        assertEquals(false, b.getValue());
        assertEquals(7L, l.getValue());
        assertEquals(2.5, d.getValue());
        assertEquals("y", s.getValue());
        assertEquals("z", new ConfigFlag("o", "w", 9).getValue());
        assertEquals(5L, ConfigFlag.ofLong("none", 5L).getValue());
        assertEquals(0, n[0]);
    }

    @Test
    public void appInBackgroundParameter() {
        MeasurementFlags m = new MeasurementFlags();
        assertFalse(m.appInBackgroundParameter());
        FlagReaders.setReader(READER);
        assertFalse(m.appInBackgroundParameter());
        vals.put("measurement.lifecycle.app_in_background_parameter", true);
        assertTrue(m.appInBackgroundParameter());
        assertEquals(true, MeasurementFlags.appBackgroundedTracking.get());
    }

    @Test
    public void featureFlags() {
        assertFalse(FeatureFlags.isEnabled());
        FeatureFlags f = new FeatureFlags();
        assertSame(f.get(), f.get());
        int[] n = {0};
        ValueSupplier m = SupplierUtils.memoize(() -> ++n[0]);
        assertEquals(1, m.get());
        assertEquals(1, m.get());
        assertEquals(1, n[0]);
    }

    @Test
    public void nameVersionCreate() {
        NameVersion nv = NameVersion.create("a", "1");
        assertEquals("a", nv.getName());
        assertEquals("1", nv.getVersion());
        String[][] bad = {{null, "1", "Name"}, {"", "1", "Name"}, {"a", null, "Version"}, {"a", "", "Version"}};
        for (String[] c : bad) {
            try {
                NameVersion.create(c[0], c[1]);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals(c[2] + " is null or empty", e.getMessage());
            }
        }
    }

    @Test
    public void adDisabler() {
        boolean[] on = {true};
        AdDisabler.disableOverlay((ToggleableOverlay) e -> on[0] = e);
        assertFalse(on[0]);
        AdDisabler.disableOverlay(new Overlay() {});
        AdDisabler.disableOverlay(null);
    }
}
