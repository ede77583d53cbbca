/*
 * Callback that gives an implementer an item list, a MenuClickHandler and two floats.
 */
package ui.view;

import java.util.List;

public interface SliderValueChangeListener {
    void updateLayout(List list, MenuClickHandler menuClickHandler, float f, float f1);
}
