/*
 * Wraps another drawable and forwards drawing, bounds, level, state, alpha, filters, tint and size
 * queries to it, so callers can treat the wrapper as the delegate. The wrapper sets itself as the
 * delegate's callback and passes the delegate's invalidate and schedule requests on through its
 * own callback, so the delegate's animations reach whatever hosts the wrapper. Most methods use
 * the delegate without a null check, so a delegate must be set before the wrapper is drawn or
 * queried.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

public class WrappedDrawable extends Drawable implements Drawable.Callback {

    public Drawable delegate;

    public WrappedDrawable(Drawable delegate) {
        setDelegate(delegate);
    }

    public Drawable getDelegate() {
        return delegate;
    }

    public void setDelegate(@Nullable Drawable delegate) {
        // Detaching the old delegate first stops it from still invalidating this wrapper after it
        // is replaced; a null delegate leaves nothing attached.
        if (this.delegate != null) {
            this.delegate.setCallback(null);
        }
        this.delegate = delegate;
        if (delegate != null) {
            delegate.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public boolean onLevelChange(int level) {
        // The delegate's result is returned so the framework redraws only when the delegate's
        // appearance changed.
        return delegate.setLevel(level);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Keeping the delegate's bounds equal to the wrapper's makes the delegate draw in the same
        // area.
        delegate.setBounds(bounds);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        delegate.setChangingConfigurations(configs);
    }

    @Override
    public int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }

    @Override
    public void setDither(boolean dither) {
        delegate.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        delegate.setFilterBitmap(filterBitmap);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    @Override
    public boolean isStateful() {
        return delegate.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return delegate.setState(stateSet);
    }

    @Override
    public int[] getState() {
        return delegate.getState();
    }

    @Override
    public void jumpToCurrentState() {
        delegate.jumpToCurrentState();
    }

    @Override
    public Drawable getCurrent() {
        // Returns the delegate's current drawable, not the wrapper itself.
        return delegate.getCurrent();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || delegate.setVisible(visible, restart);
    }

    @Override
    public int getOpacity() {
        return delegate.getOpacity();
    }

    @Override
    public Region getTransparentRegion() {
        return delegate.getTransparentRegion();
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth() {
        return delegate.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return delegate.getMinimumHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return delegate.getPadding(padding);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The sender is ignored: any invalidation of the delegate becomes an invalidation of the
        // wrapper, which the wrapper's own callback then redraws.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Scheduling goes through the wrapper's own callback, because the delegate's callback is
        // this wrapper.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void setHotspot(float x, float y) {
        // Hotspot, tint and auto-mirror calls go through DrawableCompat rather than straight to
        // the delegate.
        DrawableCompat.setHotspot(delegate, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(delegate, left, top, right, bottom);
    }

    /**
     * DrawableCompat lets these calls run on older platform levels where Drawable lacks the
     * matching methods.
     */
    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        DrawableCompat.setTintList(delegate, tint);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(delegate, tintColor);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(delegate, tintMode);
    }

    @Override
    public boolean isAutoMirrored() {
        // Auto-mirroring is read from the delegate, so the wrapper mirrors exactly when the
        // delegate does.
        return DrawableCompat.isAutoMirrored(delegate);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(delegate, mirrored);
    }

}
