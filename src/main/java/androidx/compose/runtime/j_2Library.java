package androidx.compose.runtime;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import kotlin.jvm.functions.Function2;

/**
 * The selectors that R8 merged into j_2 besides the app's restart wrappers, split out of it:
 * Compose runtime's CompositionLocalProvider and composable lambda restarts. Two-argument
 * composable callback; selector picks the target and fixes the runtime types that value and block
 * are cast to.
 */
public final class j_2Library implements Function2 {
    public final int selector;
    public final Object value;
    public final Object block;
    public final int changedFlags;

    // Always dispatches to the ComposableLambdaNImpl case.
    public j_2Library(Object[] args, int changedFlags, ComposableLambdaNImpl composableLambdaNImpl) {
        this.selector = 4;
        this.value = args;
        this.changedFlags = changedFlags;
        this.block = composableLambdaNImpl;
    }

    /**
     * Parameter order differs from field order: flags first, then selector, then the two payload
     * objects.
     */
    public j_2Library(int changedFlags, int selector, Object value, Object block) {
        this.selector = selector;
        this.value = value;
        this.block = block;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (this.selector) {
            case 0:
                // Selectors 0 to 4 forward the caller's int unchanged, alongside the stored flags.
                return CompositionLocalKt.a((ProvidedValue) this.value, (Function2) this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            case 1:
                return CompositionLocalKt.c((ProvidedValue[]) this.value, (Function2) this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            case 2:
                return CompositionLocalKt.b((CompositionLocalContext) this.value, (Function2) this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            case 3:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.value, this.block, this.changedFlags, (Composer) composer, ((Integer) intValue).intValue());
            default:
                return ComposableLambdaNImpl.a((Object[]) this.value, this.changedFlags, (ComposableLambdaNImpl) this.block, (Composer) composer, ((Integer) intValue).intValue());
        }
    }

}
