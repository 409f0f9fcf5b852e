/*
 * Extends ListenerHub with a HashSet of listeners and, once started, hooks itself into the view's
 * ViewTreeObserver and optionally a main-looper Handler loop. Every path ends in check, which
 * compares the view's state with the last one and notifies only on a change. All members
 * synchronize on the tracker, the same lock notifyListeners uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashSet;

/**
 * Watches one view's visibility on screen and reports each change as an AdEvent to its listeners.
 * Checks run on layout and scroll changes, and with startWithInterval also every interval.
 */
public class ViewVisibilityTracker extends ListenerHub
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    public final Context context;
    public final View view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;
    /**
     * Last reported state; it starts false, so a view already hidden at start gives no event,
     * while a visible one gives true.
     */
    public boolean visible;
    public long intervalMs;

    public final Runnable intervalCheck = new Runnable() {
        @Override
        public void run() {
            check();
            // Reposts itself after each check, so the loop runs until stop or startWithInterval
            // removes it from the handler.
            handler.postDelayed(this, intervalMs);
        }
    };

    public ViewVisibilityTracker(Context context, View view) {
        super(new HashSet<AdEventListener>());
        this.context = context;
        this.view = view;
    }

    public synchronized void addListener(AdEventListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Stops watching once the last listener is gone.
     */
    public synchronized void removeListener(AdEventListener listener) {
        this.listeners.remove(listener);
        if (this.listeners.isEmpty()) {
            stop();
        }
    }

    public synchronized void start() {
        // The started flag keeps the observer listeners from being added twice on repeated start
        // calls, while check still runs each time.
        if (!this.started) {
            this.started = true;
            ViewTreeObserver observer = this.view.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(this);
            observer.addOnScrollChangedListener(this);
        }
        check();
    }

    public synchronized void startWithInterval(long intervalMs) {
        start();
        this.intervalMs = intervalMs;
        // Removing any pending run first keeps a single loop when called again: 200 ms then 500 ms
        // leaves only the 500 ms loop.
        this.handler.removeCallbacks(this.intervalCheck);
        this.handler.postDelayed(this.intervalCheck, intervalMs);
    }

    public synchronized void stop() {
        this.handler.removeCallbacks(this.intervalCheck);
        if (this.started) {
            this.started = false;
            ViewTreeObserver observer = this.view.getViewTreeObserver();
            // A dead observer throws on remove, so listeners are removed only while it is alive.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
                observer.removeOnScrollChangedListener(this);
            }
        }
    }

    /**
     * Visible means shown and with some part inside the window; a change is reported once.
     */
    public synchronized void check() {
        boolean now = this.view.isShown() && this.view.getGlobalVisibleRect(new Rect());
        if (now != this.visible) {
            this.visible = now;
            notifyListeners(new AdEventDispatch(new AdEvent(this.view, now)));
        }
    }

    @Override
    public void onGlobalLayout() {
        check();
    }

    @Override
    public void onScrollChanged() {
        check();
    }
}
