/*
 * Plain JUnit tests for reflective timed calls, elliptic-curve key generation, options handed to a
 * consumer, map providers resolved into a pair, and the empty output factory. All timed tasks
 * report through one ReflectionContext whose callback records the event id, threshold and
 * duration, and they call this class's own static tick method by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CallablesTest {
    /**
     * Static, because the task invokes tick reflectively on the class rather than on a test
     * instance; it counts every run in the test.
     */
    private static int tickCalls;
    private final List<long[]> reports = new ArrayList<>();
    /**
     * Each report keeps event id, threshold and duration in micros, in that order.
     */
    private final ReflectionContext reflectionContext = new ReflectionContext(
            (eventId, threshold, durationMicros, details, error) ->
                    reports.add(new long[]{eventId, threshold, durationMicros}));

    static void tick() throws InterruptedException {
        tickCalls++;
        // The 20 ms sleep puts a floor of 20000 micros under the reported duration.
        Thread.sleep(20);
    }

    private TimedMethodTask task(String methodName, int threshold) {
        // The final 5 is the event id that every report from these tasks carries.
        return new TimedMethodTask(reflectionContext, getClass().getName(), methodName, null, threshold, 5) {
            @Override
            public void invokeTarget() throws IllegalAccessException, InvocationTargetException {
                // tick is static, so the receiver is null.
                method.invoke(null);
            }
        };
    }

    @Test
    public void timedMethodReportsMicros() {
        // Three runs: threshold 3 runs tick and reports, Integer.MIN_VALUE runs tick without a
        // report, and "nope" names no method, so tick is not run; hence 2 calls and 1 report, with
        // threshold 3.
        assertNull(task("tick", 3).call());
        task("tick", Integer.MIN_VALUE).call();
        task("nope", 3).call();
        assertEquals(2, tickCalls);
        assertEquals(1, reports.size());
        long[] report = reports.get(0);
        assertEquals(5, report[0]);
        assertEquals(3, report[1]);
        // The upper bound of 5 seconds only leaves room for a slow test machine.
        assertTrue(report[2] >= 20000 && report[2] < 5000000);
    }

    @Test
    public void signatureKeys() throws Exception {
        SignatureKeyFactory factory = new SignatureKeyFactory(KeyPair.class);
        // "secp256r1" is a standard curve name and yields an EC key pair; an unknown name fails
        // with InvalidAlgorithmParameterException.
        KeyPair keyPair = (KeyPair) factory.parseKey(new KeyFormatProto("secp256r1"));
        assertEquals("EC", keyPair.getPrivate().getAlgorithm());
        assertThrows(InvalidAlgorithmParameterException.class, () -> factory.parseKey(new KeyFormatProto("x")));
    }

    @Test
    public void optionsConsumer() {
        Object[] applied = new Object[1];
        OptionsHolder holder = new OptionsHolder("a");
        OptionsConsumer consumer = new OptionsConsumer(holder);
        // The options are changed after the consumer was built, and "b" is what gets applied, so
        // accept reads the holder at call time.
        holder.options = "b";
        consumer.accept((OptionsTarget) options -> applied[0] = options);
        assertEquals("b", applied[0]);
        // Anything that is not an OptionsTarget fails with a ClassCastException.
        assertThrows(ClassCastException.class, () -> consumer.accept("x"));
    }

    @Test
    public void mapPair() {
        Map<String, InstanceProvider<Integer>> providers = Collections.singletonMap("a", () -> 1);
        // Each provider is resolved, so "a" maps to 1, and an empty provider map gives an empty
        // map.
        MapPair pair = new MapPairProvider(new MapInstanceProvider<>(providers),
                new MapInstanceProvider<>(Collections.emptyMap())).get();
        assertEquals(Collections.singletonMap("a", 1), pair.first);
        assertTrue(pair.second.isEmpty());
    }

    @Test
    public void emptyOutputDeclines() {
        OutputFactory<String> factory = EmptyOutput.getEmptyFactory();
        Output<String> output = factory.create(null, false);
        // Both calls return the one shared instance, whatever the key and flag, and it declines to
        // load.
        assertSame(EmptyOutput.instance, output);
        assertSame(output, factory.create(new SourceKey() {
        }, true));
        assertFalse(output.shouldLoad("m", null));
    }
}
