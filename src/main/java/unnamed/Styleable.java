package unnamed;

import com.garveza.sketchphoto.R;

/**
 * Attribute arrays for obtainStyledAttributes. ShiningButton: 0 tint colour, 1 shine drawable,
 * 2 shine width (values/attrs.xml).
 */
public final class Styleable {
    public static final int[] ShiningButton = R.styleable.ShiningButton;

    private Styleable() {
    }
}
