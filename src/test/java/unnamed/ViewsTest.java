package unnamed;

import static org.junit.Assert.*;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest implements ViewInfoStore.ProcessCallback {
    ViewInfoStore s = new ViewInfoStore();
    ItemHolderInfo p = new ItemHolderInfo(), q = new ItemHolderInfo();
    ViewHolder[] h = new ViewHolder[7];
    StringBuilder b = new StringBuilder();
    Object o;
    View v;

    @After
    public void tearDown() {
        FlagReaders.setReader(null);
    }

    ViewHolder h(int i) {
        return h[i] = new ViewHolder(new View(getApplication())) {};
    }

    void log(ViewHolder v, String k, ItemHolderInfo x, ItemHolderInfo y) {
        v.itemView.setTag(k + (x == p ? "p" : "") + (y == q ? "q" : ""));
    }

    public void unused(ViewHolder v) { log(v, "U", null, null); }
    public void processDisappeared(ViewHolder v, ItemHolderInfo x, ItemHolderInfo y) { log(v, "D", x, y); }
    public void processAppeared(ViewHolder v, ItemHolderInfo x, ItemHolderInfo y) { log(v, "A", x, y); }
    public void processPersistent(ViewHolder v, ItemHolderInfo x, ItemHolderInfo y) { log(v, "P", x, y); }

    @Test
    public void processRoutesFlags() {
        s.addToDisappeared(h(0)); s.addToAppearedInPreLayout(h[0], p);
        s.addToPreLayout(h(1), p); s.addToDisappeared(h[1]);
        s.addToPreLayout(h(2), p);
        s.addToPostLayout(h(3), q);
        s.addToPreLayout(h(4), p); s.addToPostLayout(h[4], q);
        s.addToAppearedInPreLayout(h(5), p); s.addToPostLayout(h[5], q); s.addToPreLayout(h[5], p);
        s.addToAppearedInPreLayout(h(6), p);
        s.process(this);
        for (ViewHolder x : h) b.append(x.itemView.getTag());
        assertEquals("UDpDpAqPpqApqnull", b.toString());
    }

    @Test
    public void popClearsRecycles() {
        s.addToPreLayout(h(0), p); s.addToPostLayout(h[0], q); s.addToDisappeared(h[0]);
        ViewInfoStore.ViewInfo r = s.viewInfos.get(h[0]);
        assertSame(p, s.popPreInfo(h[0]));
        assertNull(s.popPreInfo(h[0]));
        assertSame(q, s.popPostInfo(h[0]));
        assertTrue(s.viewInfos.isEmpty());
        assertSame(r, ViewInfoStore.ViewInfo.obtain());
        assertEquals(0, r.flags);
    }

    @Test
    public void wrappedForwards() {
        Drawable d = new ColorDrawable() {
            public void setTintList(ColorStateList c) { o = c; }
        };
        WrappedDrawable w = new WrappedDrawable(d);
        w.setBounds(1, 2, 3, 4);
        w.setLevel(5);
        int[] st = {1};
        w.setState(st);
        w.setTint(7);
        assertEquals(4, d.getBounds().bottom);
        assertEquals(5, d.getLevel());
        assertArrayEquals(st, d.getState());
        assertEquals(7, ((ColorStateList) o).getDefaultColor());
        new WrappedDrawable(w) {
            public void invalidateDrawable(Drawable x) { o = x; }
        };
        d.invalidateSelf();
        assertSame(w, o);
    }

    ViewTracker track(boolean i) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(v = new View(a));
        idle(0);
        ViewTracker t = new ViewTracker(a, Collections.singleton((AdEventListener) e -> b.append(e.visible)), new AdSettings(i));
        t.trackView(v);
        return t;
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void trackerReportsChanges() {
        ViewTracker t = track(false);
        t.trackView(v);
        v.setVisibility(View.GONE);
        idle(0);
        t.untrackView(v);
        v.setVisibility(View.VISIBLE);
        idle(0);
        assertEquals("truefalse", b.toString());
    }

    @Test
    public void trackerInterval() {
        for (int i : new int[] {1, 2, 3}) {
            FlagReaders.setReader(new FlagValueReader() {
                public Boolean readBoolean(String n, Boolean d) { return i > 1; }
                public Long readLong(String n, Long d) { return 50L; }
                public Double readDouble(String n, Double d) { return d; }
                public String readString(String n, String d) { return d; }
            });
            track(i % 2 == 1);
            v.setTranslationX(-9999);
            idle(99);
        }
        assertEquals("truetruetruefalse", b.toString());
    }

    RenderOp op(String n, boolean over) {
        return new RenderOp() {
            public void layout(float x, float y, Rect o, float g, float r) { b.append(n + "L"); }
            public void update(float r) { b.append(n + "U"); }
            public boolean overflows(Rect o, float g) { return over; }
            public void fitTo(Rect o) { b.append(n + "F"); }
        };
    }

    @Test
    public void dualOpRefits() {
        DualRenderOp d = new DualRenderOp(op("a", true), op("b", false));
        d.transform(9, 1, 1, null, 0);
        d.transform(1, 9, 1, null, 0);
        assertEquals("aLbUbLaUaFbU", b.toString());
    }

    @Test
    public void translationAt3And7And11() {
        TranslationMatrix t = new TranslationMatrix(5), u = new TranslationMatrix(2);
        u.setUniformTranslation(5);
        for (float[] a : new float[][] {t.matrix, u.matrix})
            for (int i = 0; i < 16; i++) assertEquals(i % 4 == 3 && i < 12 ? 5 : i % 5 == 0 ? 1 : 0, a[i], 0);
    }
}
