/*
 * Hands the one ComposerImpl bound at construction to ComposerImpl's static b when selector is 0,
 * and to a otherwise, on every invoke.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    public final int selector;
    public final ComposerImpl composer;

    public f_2(ComposerImpl composerImpl, int selector) {
        this.selector = selector;
        this.composer = composerImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ComposerImpl.b(this.composer);
            default:
                return ComposerImpl.a(this.composer);
        }
    }

}
