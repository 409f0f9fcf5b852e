package unnamed;

import static com.google.common.util.concurrent.Futures.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.common.util.concurrent.ForwardingFuture;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    Context c = RuntimeEnvironment.getApplication();

    static class F<V> extends ForwardingFuture.SimpleForwardingFuture<V> implements ResultFuture<V> {
        F(Future<V> f) {
            super(f);
        }
    }

    @Test
    public void breadcrumbs() {
        AnalyticsBreadcrumbLogger l = new AnalyticsBreadcrumbLogger();
        List<String> out = new ArrayList<>();
        Bundle b = new Bundle();
        b.putString("k", "v");
        l.onEvent("e", b);
        l.setSink(out::add);
        l.onEvent("e", b);
        b.putDouble("d", Double.NaN);
        l.onEvent("x", b);
        assertEquals(Arrays.asList("$A$:{\"name\":\"e\",\"parameters\":{\"k\":\"v\"}}"), out);
    }

    @Test
    public void wrapperReachesCore() {
        AnalyticsCore.reset();
        AnalyticsWrapper w = AnalyticsWrapper.create(c, "app", "id", "inst", null);
        List<Bundle> got = new ArrayList<>();
        w.registerListener((o, n, p, t) -> got.add(p));
        Bundle p = new Bundle();
        w.logEvent("app", "open", p);
        assertEquals(Arrays.asList(p), got);
        assertTrue(w.getLastEventTime() > 0);
        w.setUserProperty("app", "lvl", "3");
        assertEquals("3", w.getUserProperties("app", null, false).get("lvl"));
        p.putString("a", "b");
        w.setDefaults(p);
        assertEquals("b", w.getDefaults(null).getString("a"));
        AnalyticsCore.reset();
    }

    @Test
    public void packageSignal() throws Exception {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = "p";
        PackageInfo pi = new PackageInfo();
        pi.versionCode = 7;
        pi.versionName = "1.0";
        Bundle b = new Bundle();
        PackageVersionSignal s = new PackageVersionSignal(ai, pi);
        s.putTo(b);
        assertEquals("p", b.getString("pn"));
        assertEquals(7, b.getInt("vc"));
        assertEquals("1.0", b.getString("vnm"));
        assertSame(s, s.toCustomValue().get());
        b = new Bundle();
        new PackageVersionSignal(ai, null).putTo(b);
        assertEquals(Collections.singleton("pn"), b.keySet());
    }

    @Test
    public void resultPair() throws Exception {
        JSONObject j = new JSONObject();
        ResultDetails d = new ResultDetails();
        JsonResultPair p = (JsonResultPair) new ResultPairCallable(new F<>(immediateFuture(j)),
                new F<>(immediateFuture(d))).call();
        assertSame(j, p.json);
        assertSame(d, p.details);
        ExecutionException e = assertThrows(ExecutionException.class, () -> new ResultPairCallable(
                new F<>(immediateFailedFuture(new IOException())), new F<>(immediateFuture(d))).call());
        assertTrue(e.getCause() instanceof IOException);
    }

    @Test
    public void warmUpAndContextFactory() throws Exception {
        WeakCacheHolder h = new WeakCacheHolder();
        h.warmUp(c).get();
        assertEquals(c.getPackageName(), h.cache.get(c));
        assertSame(c, new ContextBoundFactory(() -> c).get().context);
    }
}
