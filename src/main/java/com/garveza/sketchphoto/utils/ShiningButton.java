/*
 * Draws a button whose background plays a repeating animation: a still tint frame, then a shine
 * drawable that sweeps from left to right across the tint. The tint, the shine drawable and the
 * shine width come from XML attributes. The animation is built once the button first gets a
 * nonzero width.
 */
package com.garveza.sketchphoto.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.garveza.sketchphoto.R;

public class ShiningButton extends AppCompatButton {
    public int shineWidth;
    public Drawable colorDrawable;
    public Drawable shineDrawable;

    public ShiningButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        // The attributes are declared in values/attrs.xml as the ShiningButton styleable.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.ShiningButton, 0, 0);

        try {
            // When the attributes are absent, the defaults are a fully transparent tint and a
            // 100-pixel shine.
            int tintColor = a.getColor(R.styleable.ShiningButton_buttonTintColor, 0x00FFFFFF);
            shineDrawable = a.getDrawable(R.styleable.ShiningButton_shineDrawable);
            shineWidth = a.getDimensionPixelSize(R.styleable.ShiningButton_shineWidth, 100);

            colorDrawable = new ColorDrawable(tintColor);
        } catch (Exception e) {
        } finally {
            a.recycle();
        }
    }

    public final void startShining() {
        int frameCount = 20;
        int duration = 30;
        int durationStill = 1000;

        int width = getWidth();

        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(colorDrawable, durationStill);

        for (int i = 0; i < frameCount; i++) {
            Drawable[] drawables = {colorDrawable, shineDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            // The shine layer keeps shineWidth as its width while its left inset moves from
            // −shineWidth to width. For example, width 300 and shineWidth 100 give left/right
            // insets of −100/300 at i=0 and 300/−100 at i=19, which moves the shine from fully
            // left of the button to fully right.
            float offset1 = (width + shineWidth) * 1f * i / (frameCount - 1);
            int offset = (int) (offset1 - shineWidth);
            layerDrawable.setLayerInset(1, offset, 0, width - shineWidth - offset, 0);
            animationDrawable.addFrame(layerDrawable, duration);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(animationDrawable);
        }
        // One cycle lasts 1000 + 20 × 30 = 1600 ms and then repeats, since an AnimationDrawable is
        // not one-shot by default.
        animationDrawable.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame insets depend on getWidth, so shining starts only when the width first changes
        // from zero.
        if (w != 0 && oldw == 0) {
            startShining();
        }
    }

}
