/*
 * Flow wrapper whose collect feeds the upstream into the downstream collector through a
 * ProIntroCardContent whose mode depends on kind. Kind 0 uses mode 0, kind 1 mode 3, kind 2 mode
 * 4, and any other kind mode 5.
 */
package app.ui.compose;

import base.Unit;
import coroutine.Continuation;
import intrinsics.CoroutineIntrinsics;
import flow.Flow;
import flow.FlowCollector;

public final class SwitchedFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    public SwitchedFlow(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object obtainPanoramaSettings, collected, outcome;

        // The kind selects which mode the wrapping collector runs in.
        switch (kind) {
            case 0:
                obtainPanoramaSettings = upstream.collect(new ProIntroCardContent(collector, 0), continuation);
                // Unit is returned when upstream collection finishes without suspending, and
                // otherwise the suspension marker is passed back to the caller unchanged.
                if (obtainPanoramaSettings != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return obtainPanoramaSettings;
            case 1:
                collected = upstream.collect(new ProIntroCardContent(collector, 3), continuation);
                if (collected != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collected;
            case 2:
                outcome = upstream.collect(new ProIntroCardContent(collector, 4), continuation);
                if (outcome != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return outcome;
            // Unknown kinds, including negative ones, fall through to mode 5.
            default:
                obtainPanoramaSettings = upstream.collect(new ProIntroCardContent(collector, 5), continuation);
                if (obtainPanoramaSettings != CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return obtainPanoramaSettings;
        }
    }
}
