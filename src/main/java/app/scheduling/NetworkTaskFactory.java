/*
 * Factory that builds a new PyramidSet on each get call. It passes the executor, the event
 * storage, the scheduler factory's product and a critical-section runner in that order, followed
 * by the fixed integer 11.
 */
package app.scheduling;

import app.firebase.EventStorage;

import imaging.PyramidSet;

import inject.Factory;

import java.util.concurrent.Executor;

import modules.UploadSchedulerFactory;

import providers.Provider;

import sync.CriticalSectionRunner;

public final class NetworkTaskFactory implements Factory {
    public final Provider clientProvider;
    public final Provider executorProvider;
    public final Provider storeProvider;
    public final UploadSchedulerFactory handlerFactory;

    public NetworkTaskFactory(Provider executorProvider, Provider storeProvider, UploadSchedulerFactory handlerFactory, Provider clientProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.handlerFactory = handlerFactory;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        // All four dependencies are read again on every call, and a provider that returns another
        // type fails with ClassCastException.
        return new PyramidSet(
            (Executor) executorProvider.get(),
            (EventStorage) storeProvider.get(),
            (androidx.dynamicanimation.animation.b_2) handlerFactory.get(),
            (CriticalSectionRunner) clientProvider.get(),
            11);
    }
}
