/*
 * Robolectric tests for RecyclerView-style view bookkeeping, drawable wrapping, ad view visibility
 * tracking and render transforms. The test class is itself the ViewInfoStore callback: each
 * process call tags the holder's view with a letter and the infos it was given, and the tags are
 * read back in order. The visibility and render tests append to a shared log string, and the
 * tracker tests idle the paused main looper so posted layout and checks run. trackerInterval
 * installs a flag reader, which tearDown removes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest implements ViewInfoStore.ProcessCallback {
    private final ViewInfoStore store = new ViewInfoStore();
    private final ItemHolderInfo preInfo = new ItemHolderInfo();
    private final ItemHolderInfo postInfo = new ItemHolderInfo();
    /**
     * Seven holders, one per routing case in processRoutesFlags.
     */
    private final ViewHolder[] holders = new ViewHolder[7];
    private final StringBuilder log = new StringBuilder();
    private Object forwarded;
    private View trackedView;

    @Before
    public void setUp() {
        for (int i = 0; i < holders.length; i++) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            holders[i] = new ViewHolder(new View(getApplication())) {
            };
        }
    }

    @After
    public void tearDown() {
        // Undoes the flag reader installed by trackerInterval.
        FlagReaders.setReader(null);
    }

    /** Tags the holder's view with the call's letter, then "p" and "q" for the infos it was given. */
    private void tag(ViewHolder holder, String call, ItemHolderInfo pre, ItemHolderInfo post) {
        // For example, processPersistent with both infos tags "Ppq", and unused tags just "U".
        String tag = call;
        if (pre == preInfo) {
            tag += "p";
        }
        if (post == postInfo) {
            tag += "q";
        }
        holder.itemView.setTag(tag);
    }

    @Override
    public void unused(ViewHolder holder) {
        tag(holder, "U", null, null);
    }

    @Override
    public void processDisappeared(ViewHolder holder, ItemHolderInfo pre, ItemHolderInfo post) {
        tag(holder, "D", pre, post);
    }

    @Override
    public void processAppeared(ViewHolder holder, ItemHolderInfo pre, ItemHolderInfo post) {
        tag(holder, "A", pre, post);
    }

    @Override
    public void processPersistent(ViewHolder holder, ItemHolderInfo pre, ItemHolderInfo post) {
        tag(holder, "P", pre, post);
    }

    @Test
    public void processRoutesFlags() {
        // Disappeared plus appeared in pre-layout ends as unused: "U".
        store.addToDisappeared(holders[0]);
        store.addToAppearedInPreLayout(holders[0], preInfo);

        // Pre-layout then disappeared goes to processDisappeared with only the pre info: "Dp".
        store.addToPreLayout(holders[1], preInfo);
        store.addToDisappeared(holders[1]);

        // Pre-layout alone is also treated as disappeared: "Dp".
        store.addToPreLayout(holders[2], preInfo);

        // Post-layout alone appears with only the post info: "Aq".
        store.addToPostLayout(holders[3], postInfo);

        // Both layouts make it persistent with both infos: "Ppq".
        store.addToPreLayout(holders[4], preInfo);
        store.addToPostLayout(holders[4], postInfo);

        // Appeared in pre-layout plus post-layout appears with both infos, even though
        // addToPreLayout comes last: "Apq".
        store.addToAppearedInPreLayout(holders[5], preInfo);
        store.addToPostLayout(holders[5], postInfo);
        store.addToPreLayout(holders[5], preInfo);

        // Appeared in pre-layout with nothing else gets no callback, so its tag stays null and
        // prints as "null".
        store.addToAppearedInPreLayout(holders[6], preInfo);

        store.process(this);
        for (ViewHolder holder : holders) {
            log.append(holder.itemView.getTag());
        }
        assertEquals("UDpDpAqPpqApqnull", log.toString());
    }

    @Test
    public void popClearsRecycles() {
        ViewHolder holder = holders[0];
        store.addToPreLayout(holder, preInfo);
        store.addToPostLayout(holder, postInfo);
        store.addToDisappeared(holder);
        // Kept to prove below that the emptied record goes back to the pool.
        ViewInfoStore.ViewInfo info = store.viewInfos.get(holder);
        // A pop hands back the info once; the second pop finds it already taken and gives null.
        assertSame(preInfo, store.popPreInfo(holder));
        assertNull(store.popPreInfo(holder));
        assertSame(postInfo, store.popPostInfo(holder));
        // Once both infos are popped the holder's record is gone, even though it was also flagged
        // disappeared.
        assertTrue(store.viewInfos.isEmpty());
        // obtain returns the recycled record, and its flags were cleared when it was released.
        assertSame(info, ViewInfoStore.ViewInfo.obtain());
        assertEquals(0, info.flags);
    }

    @Test
    public void wrappedForwards() {
        // Drawable.setTint ends in setTintList with a one-color list, so this override captures
        // the forwarded tint.
        Drawable inner = new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList tint) {
                forwarded = tint;
            }
        };
        WrappedDrawable wrapped = new WrappedDrawable(inner);
        wrapped.setBounds(1, 2, 3, 4);
        wrapped.setLevel(5);
        int[] state = {1};
        wrapped.setState(state);
        wrapped.setTint(7);
        assertEquals(4, inner.getBounds().bottom);
        assertEquals(5, inner.getLevel());
        assertArrayEquals(state, inner.getState());
        assertEquals(7, ((ColorStateList) forwarded).getDefaultColor());
        // Building a wrapper makes it the callback of the drawable it wraps; here an outer wrapper
        // catches what wrapped passes up.
        new WrappedDrawable(wrapped) {
            @Override
            public void invalidateDrawable(Drawable who) {
                forwarded = who;
            }
        };
        inner.invalidateSelf();
        // The outer wrapper is told that wrapped, not inner, needs redrawing, so wrapped reports
        // itself upward.
        assertSame(wrapped, forwarded);
    }

    private ViewTracker track(boolean intervalTracking) {
        // setup drives the activity through to resumed, and idle(0) then runs the pending layout
        // before tracking starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        trackedView = new View(activity);
        activity.setContentView(trackedView);
        idle(0);
        // Logs each reported visibility, so a log of "truefalse" means visible, then hidden.
        AdEventListener listener = event -> log.append(event.visible);
        ViewTracker tracker = new ViewTracker(activity, Collections.singleton(listener),
                new AdSettings(intervalTracking));
        tracker.trackView(trackedView);
        return tracker;
    }

    private static void idle(long millis) {
        // Robolectric's main looper is paused, so this runs queued work and advances its clock by
        // the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void trackerReportsChanges() {
        ViewTracker tracker = track(false);
        // A second trackView of the same view adds no extra "true" report.
        tracker.trackView(trackedView);
        trackedView.setVisibility(View.GONE);
        idle(0);
        // After untracking, making the view visible again is not reported, so the log stops at
        // "false".
        tracker.untrackView(trackedView);
        trackedView.setVisibility(View.VISIBLE);
        idle(0);
        assertEquals("truefalse", log.toString());
    }

    /** Only with both the setting and the flag on does the interval check see the view move off screen. */
    @Test
    public void trackerInterval() {
        // Run 1 has the setting on and the flag off, run 2 the flag on and the setting off, run 3
        // both on; every long flag reads 50, and each run logs "true" when tracking starts.
        for (int run = 1; run <= 3; run++) {
            boolean intervalFlag = run > 1;
            FlagReaders.setReader(new FlagValueReader() {
                @Override
                public Boolean readBoolean(String name, Boolean defaultValue) {
                    return intervalFlag;
                }

                @Override
                public Long readLong(String name, Long defaultValue) {
                    return 50L;
                }

                @Override
                public Double readDouble(String name, Double defaultValue) {
                    return defaultValue;
                }

                @Override
                public String readString(String name, String defaultValue) {
                    return defaultValue;
                }
            });
            track(run % 2 == 1);
            // The translation moves the view off screen without changing its visibility or layout,
            // and idle(99) lets enough time pass for a 50 ms check to run.
            trackedView.setTranslationX(-9999);
            idle(99);
        }
        assertEquals("truetruetruefalse", log.toString());
    }

    /**
     * A fake op that logs each layout, update and fitTo call under its name; overflows gives a
     * fixed answer.
     */
    private RenderOp op(String name, boolean overflows) {
        return new RenderOp() {
            @Override
            public void layout(float x, float y, Rect out, float margin, float ratio) {
                log.append(name).append("L");
            }

            @Override
            public void update(float ratio) {
                log.append(name).append("U");
            }

            @Override
            public boolean overflows(Rect out, float margin) {
                return overflows;
            }

            @Override
            public void fitTo(Rect out) {
                log.append(name).append("F");
            }
        };
    }

    @Test
    public void dualOpRefits() {
        DualRenderOp dualOp = new DualRenderOp(op("a", true), op("b", false));
        // The first transform logs "aL bU" and the second "bL aU aF bU"; only a, the op set to
        // overflow, is ever fitted.
        dualOp.transform(9, 1, 1, null, 0);
        dualOp.transform(1, 9, 1, null, 0);
        assertEquals("aLbUbLaUaFbU", log.toString());
    }

    @Test
    public void translationAt3And7And11() {
        // A 4x4 float matrix in 16 slots: the diagonal (indices 0, 5, 10, 15, where i % 5 is 0) is
        // 1, and indices 3, 7 and 11 hold the translation, so construction and
        // setUniformTranslation must both give the same matrix.
        TranslationMatrix constructed = new TranslationMatrix(5);
        TranslationMatrix reset = new TranslationMatrix(2);
        reset.setUniformTranslation(5);
        for (float[] matrix : new float[][] {constructed.matrix, reset.matrix}) {
            for (int i = 0; i < 16; i++) {
                float expected = i % 5 == 0 ? 1 : 0;
                if (i == 3 || i == 7 || i == 11) {
                    expected = 5;
                }
                assertEquals(expected, matrix[i], 0);
            }
        }
    }
}
