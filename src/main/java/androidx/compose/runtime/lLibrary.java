package androidx.compose.runtime;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

/**
 * Selector 0 that R8 merged into l (the verifying dialog container's restart wrapper), split out
 * of it: an effect's restart through EffectsKt.a, Compose runtime's own.
 */
public final class lLibrary implements Function2 {
    public final int selector;
    public final Function content;
    public final int key;

    /**
     * Selector 0 passes key as a plain int.
     */
    public lLibrary(Function content, int key, int selector) {
        this.selector = selector;
        this.content = content;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.selector) {
            default:
                return EffectsKt.a((Function2) this.content, this.key, (Composer) composer, ((Integer) intValue).intValue());
        }
    }

}
