package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.util.*;

import org.junit.Test;

public class CallablesTest {
    static int calls;
    List<long[]> reps = new ArrayList<>();
    ReflectionContext rc = new ReflectionContext((id, th, us, s, e) -> reps.add(new long[]{id, th, us}));

    static void tick() throws InterruptedException {
        calls++;
        Thread.sleep(20);
    }

    TimedMethodTask task(String m, int th) {
        return new TimedMethodTask(rc, getClass().getName(), m, null, th, 5) {
            public void invokeTarget() throws IllegalAccessException, InvocationTargetException {
                method.invoke(null);
            }
        };
    }

    @Test
    public void timedMethodReportsMicros() {
        assertNull(task("tick", 3).call());
        task("tick", Integer.MIN_VALUE).call();
        task("nope", 3).call();
        assertEquals(2, calls);
        assertEquals(1, reps.size());
        long[] r = reps.get(0);
        assertEquals(5, r[0]);
        assertEquals(3, r[1]);
        assertTrue(r[2] >= 20000 && r[2] < 5000000);
    }

    @Test
    public void signatureKeys() throws Exception {
        SignatureKeyFactory f = new SignatureKeyFactory(KeyPair.class);
        KeyPair k = (KeyPair) f.parseKey(new KeyFormatProto("secp256r1"));
        assertEquals("EC", k.getPrivate().getAlgorithm());
        assertThrows(InvalidAlgorithmParameterException.class, () -> f.parseKey(new KeyFormatProto("x")));
    }

    @Test
    public void optionsConsumer() {
        Object[] got = new Object[1];
        OptionsHolder h = new OptionsHolder("a");
        OptionsConsumer c = new OptionsConsumer(h);
        h.options = "b";
        c.accept((OptionsTarget) o -> got[0] = o);
        assertEquals("b", got[0]);
        assertThrows(ClassCastException.class, () -> c.accept("x"));
    }

    @Test
    public void mapPair() {
        Map<String, InstanceProvider<Integer>> m = Collections.singletonMap("a", () -> 1);
        MapPair p = new MapPairProvider(new MapInstanceProvider<>(m),
                new MapInstanceProvider<>(Collections.emptyMap())).get();
        assertEquals(Collections.singletonMap("a", 1), p.first);
        assertTrue(p.second.isEmpty());
    }

    @Test
    public void emptyOutputDeclines() {
        OutputFactory<String> f = EmptyOutput.getEmptyFactory();
        Output<String> o = f.create(null, false);
        assertSame(EmptyOutput.instance, o);
        assertSame(o, f.create(new SourceKey() {}, true));
        assertFalse(o.shouldLoad("m", null));
    }
}
