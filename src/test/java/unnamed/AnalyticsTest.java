/*
 * Robolectric tests that drive the analytics classes directly and check what they hand on:
 * breadcrumb text reaching a sink, events and properties passing through the wrapper to the core,
 * package fields written into a Bundle, two result futures joined into one pair, and a cache
 * filled by a warm-up. The wrapper test shares AnalyticsCore's static state, so it resets that
 * state both before and after it runs. The futures are Guava's immediate ones wrapped as
 * ResultFuture, so every get returns at once and a failed one shows up as an ExecutionException.
 */
package unnamed;

import static com.google.common.util.concurrent.Futures.immediateFailedFuture;
import static com.google.common.util.concurrent.Futures.immediateFuture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.common.util.concurrent.ForwardingFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lets a Guava future stand in as a ResultFuture; it adds no members, so the forwarded Future
     * methods are all ResultFuture needs here.
     */
    private static class ForwardingResultFuture<V> extends ForwardingFuture.SimpleForwardingFuture<V>
            implements ResultFuture<V> {
        ForwardingResultFuture(Future<V> future) {
            super(future);
        }
    }

    @Test
    public void breadcrumbsReachTheSinkOnceSet() {
        AnalyticsBreadcrumbLogger logger = new AnalyticsBreadcrumbLogger();
        List<String> breadcrumbs = new ArrayList<>();
        Bundle params = new Bundle();
        params.putString("k", "v");
        // No sink is set yet, so this first event must not show up in the list below.
        logger.onEvent("e", params);
        logger.setSink(breadcrumbs::add);
        logger.onEvent("e", params);
        // The same Bundle now also carries a NaN double, and the expected list shows that the "x"
        // event never reaches the sink.
        params.putDouble("d", Double.NaN);
        logger.onEvent("x", params);
        // Each breadcrumb is the "$A$:" prefix followed by a JSON object holding the event name
        // and its parameters.
        assertEquals(Arrays.asList("$A$:{\"name\":\"e\",\"parameters\":{\"k\":\"v\"}}"), breadcrumbs);
    }

    @Test
    public void wrapperReachesCore() {
        // AnalyticsCore keeps static state, so it is cleared here and again at the end to keep
        // other tests from seeing this test's listener, property and defaults.
        AnalyticsCore.reset();
        AnalyticsWrapper wrapper = AnalyticsWrapper.create(context, "app", "id", "inst", null);
        List<Bundle> heard = new ArrayList<>();
        wrapper.registerListener((origin, name, params, timestamp) -> heard.add(params));
        Bundle params = new Bundle();
        wrapper.logEvent("app", "open", params);
        // Bundle does not override equals, so this passes only if the listener got the very Bundle
        // instance that was logged.
        assertEquals(Arrays.asList(params), heard);
        assertTrue(wrapper.getLastEventTime() > 0);
        wrapper.setUserProperty("app", "lvl", "3");
        assertEquals("3", wrapper.getUserProperties("app", null, false).get("lvl"));
        // The logged Bundle is changed afterwards and reused as the defaults, which then read back
        // through getDefaults(null).
        params.putString("a", "b");
        wrapper.setDefaults(params);
        assertEquals("b", wrapper.getDefaults(null).getString("a"));
        AnalyticsCore.reset();
    }

    @Test
    public void packageSignal() throws Exception {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = "p";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.versionCode = 7;
        packageInfo.versionName = "1.0";
        Bundle bundle = new Bundle();
        PackageVersionSignal signal = new PackageVersionSignal(applicationInfo, packageInfo);
        signal.putTo(bundle);
        assertEquals("p", bundle.getString("pn"));
        assertEquals(7, bundle.getInt("vc"));
        assertEquals("1.0", bundle.getString("vnm"));
        // toCustomValue wraps the signal itself, so get hands back the same object.
        assertSame(signal, signal.toCustomValue().get());
        Bundle withoutPackageInfo = new Bundle();
        // With a null PackageInfo only the package name is written; no version code or name keys
        // appear.
        new PackageVersionSignal(applicationInfo, null).putTo(withoutPackageInfo);
        assertEquals(Collections.singleton("pn"), withoutPackageInfo.keySet());
    }

    @Test
    public void resultPair() throws Exception {
        JSONObject json = new JSONObject();
        ResultDetails details = new ResultDetails();
        ResultPairCallable callable = new ResultPairCallable(new ForwardingResultFuture<>(immediateFuture(json)),
                new ForwardingResultFuture<>(immediateFuture(details)));
        JsonResultPair pair = (JsonResultPair) callable.call();
        assertSame(json, pair.json);
        assertSame(details, pair.details);
        ResultPairCallable failing = new ResultPairCallable(
                new ForwardingResultFuture<>(immediateFailedFuture(new IOException())),
                new ForwardingResultFuture<>(immediateFuture(details)));
        // The first future fails, so call does not build a pair; the IOException comes back
        // wrapped in an ExecutionException.
        ExecutionException thrown = assertThrows(ExecutionException.class, failing::call);
        assertTrue(thrown.getCause() instanceof IOException);
    }

    @Test
    public void warmUpAndContextFactory() throws Exception {
        WeakCacheHolder holder = new WeakCacheHolder();
        // Waiting on the returned future makes sure the cache is filled before it is read on the
        // next line.
        holder.warmUp(context).get();
        assertEquals(context.getPackageName(), holder.cache.get(context));
        assertSame(context, new ContextBoundFactory(() -> context).get().context);
    }
}
