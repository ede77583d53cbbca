package ui.view;

import android.view.View;

import androidx.media3.ui.TrackSelectionView;

import java.util.HashMap;
import java.util.Objects;

/**
 * The library kinds that R8 merged into ClickHandler, split out of it (out of the build: nothing
 * in the app uses them): kind 0 casts target to TrackSelectionView, 1 to b_2.
 */
public final class ClickHandlerLibrary implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandlerLibrary(androidx.dynamicanimation.animation.b_2 stateHolder) {
        this.kind = 1;
        Objects.requireNonNull(stateHolder);
        this.target = stateHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
            HashMap hashMap = trackSelectionView.C;
            // x sets G true and y sets G false. Both clear C before a() runs.
            if (view == trackSelectionView.x) {
                trackSelectionView.G = true;
                hashMap.clear();
            } else if (view == trackSelectionView.y) {
                trackSelectionView.G = false;
                hashMap.clear();
            } else {
                trackSelectionView.G = false;
                view.getTag().getClass();
                throw new ClassCastException();
            }
            trackSelectionView.a();
            return;
        } else {
            ((androidx.dynamicanimation.animation.b_2) this.target).z();
        }
    }
}
