/*
 * Factory that builds a new d_2 object on every get call. It passes seven values read from the
 * injected providers and the scheduler factory, plus a fresh AppUtils and PanoramaStitcher. Each
 * provider is read once per call, so the result shares whatever instances those providers return.
 */
package app.scheduling;

import android.content.Context;

import app.camera.lambdas.PanoramaStitcher;
import app.firebase.EventStorage;
import app.firebase.MetricsStore;

import app.util.AppUtils;

import backends.BackendRegistry;

import inject.Factory;

import java.util.concurrent.Executor;

import modules.UploadSchedulerFactory;

import providers.Provider;

import sync.CriticalSectionRunner;

public final class ConsentSdkFactory implements Factory {
    /**
     * The field names don't match what get reads from them: clientProvider must yield a
     * CriticalSectionRunner and configProvider a MetricsStore, because get casts them that way.
     */
    public final Provider clientProvider;
    public final Provider configProvider;
    public final Provider contextProvider;
    public final Provider storeProvider;
    public final Provider settingsProvider;
    public final Provider executorProvider;
    public final UploadSchedulerFactory handlerFactory;

    public ConsentSdkFactory(Provider contextProvider, Provider settingsProvider, Provider storeProvider, UploadSchedulerFactory handlerFactory, Provider executorProvider, Provider clientProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.handlerFactory = handlerFactory;
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Arguments are matched by position to the d_2 constructor. A provider that returns an
        // object of another type fails here with ClassCastException.
        return new com.google.android.gms.internal.consent_sdk.d_2(
            (Context) this.contextProvider.get(),
            (BackendRegistry) this.settingsProvider.get(),
            (EventStorage) this.storeProvider.get(),
            (androidx.dynamicanimation.animation.b_2) this.handlerFactory.get(),
            (Executor) this.executorProvider.get(),
            (CriticalSectionRunner) this.clientProvider.get(),
            new AppUtils(),
            new PanoramaStitcher(),
            (MetricsStore) this.configProvider.get());
    }
}
