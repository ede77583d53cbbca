/*
 * A no-argument click callback that passes either a config item or its key to $onItemClick, with
 * $variant choosing which one.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigItemClickHandler implements Function0 {
    public final int $variant;
    public final Function1 $onItemClick;
    public final CameraConfig $item;

    public ConfigItemClickHandler(Function1 onItemClick, CameraConfig cameraConfig, int i) {
        this.$variant = i;
        this.$onItemClick = onItemClick;
        this.$item = cameraConfig;
    }

    @Override
    public final Object invoke() {
        // Variants 1 and 2 pass the whole CameraConfig; 0 and any other value, such as 3 or -1,
        // pass only getKey(), so the receiving function must accept the type its variant produces.
        switch (this.$variant) {
            case 0:
                this.$onItemClick.invoke(this.$item.getKey());
                return Unit.INSTANCE;
            case 1:
                this.$onItemClick.invoke(this.$item);
                return Unit.INSTANCE;
            case 2:
                this.$onItemClick.invoke(this.$item);
                return Unit.INSTANCE;
            default:
                this.$onItemClick.invoke(this.$item.getKey());
                return Unit.INSTANCE;
        }
    }
}
