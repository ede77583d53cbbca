package com.renvivo.camera.manual.compose.features.billing;

import android.content.Context;

import com.google.android.gms.internal.measurement.b4;

import java.io.File;

import kotlin.jvm.functions.Function0;

import session.DataStoreFiles;

/**
 * The library kinds (the Firebase sessions SDK's DataStore files: 3 the session configs, 4 the
 * session data) that R8 merged into BillingActionHandler, split out of it (out of the build:
 * nothing in the app uses them).
 */
public final class BillingActionHandlerLibrary implements Function0 {
    public final int kind;
    public final Context lambdaContext;

    public BillingActionHandlerLibrary(Context lambdaContext, int kind) {
        this.kind = kind;
        this.lambdaContext = lambdaContext;
    }

    @Override
    public final Object invoke() {
        Context context = lambdaContext;
        switch (kind) {
            case 3:
                {
                    File file;
                    // Cases 3 and 4 pass the file to DataStoreFiles.prepareFile before returning
                    // it. BillingActionHandler's case 5 does not.
                    file = b4.g(context, "firebaseSessions/sessionConfigsDataStore.data");
                    DataStoreFiles.prepareFile(file);
                    return file;
                }
            default:
                {
                    File file;
                    file = b4.g(context, "firebaseSessions/sessionDataStore.data");
                    DataStoreFiles.prepareFile(file);
                    return file;
                }
        }
    }
}
