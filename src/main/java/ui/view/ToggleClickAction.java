package ui.view;

public abstract class ToggleClickAction {

    // Styleable attribute resource ids.
    public static final int[] attrs;

    static {
        // This is the only entry, so the attribute sits at index 0 of a TypedArray obtained with
        // this array.
        attrs = new int[]{2130969513};
    }
}
