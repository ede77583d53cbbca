package com.renvivo.camera.manual.compose.features.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.measurement.b4;
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandlerKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import session.DataStoreFiles;

// Lambda class for handling different action handlers
// Role: Acts as a single class with actions chosen by the value of `kind`
public final class BillingActionHandler implements Function0 {
    /**
     * Selects one of twelve actions. Any value above 11 sends the same support mail as case 9.
     */
    public final int kind;
    public final Context lambdaContext;

    public BillingActionHandler(Context lambdaContext, int kind) {
        this.kind = kind;
        this.lambdaContext = lambdaContext;
    }

    @Override
    public final Object invoke() {
        // The return value depends on kind. Cases 3 to 5 return a File and the rest return Unit,
        // so callers must not assume one type.
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Context context = lambdaContext;
        switch (kind) {
            case 0:
                return BillingScreenKt.openTermsOfService(context);
            case 1:
                return BillingScreenKt.handleBillingAction(context);
            case 2:
                {
                    // Value unused; the read only touches MainActivity's static state
                    int folderRequestCode = MainActivity.folderRequestCode;
                    // The store link is built from the running package name, so it follows
                    // whatever application id is installed.
                    OtherActionHandlerKt.openWeb(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    return unit;
                }
            case 3:
                {
                    File file;
                    // Cases 3 and 4 pass the file to DataStoreFiles.prepareFile before returning
                    // it. Case 5 does not.
                    file = b4.g(context, "firebaseSessions/sessionConfigsDataStore.data");
                    DataStoreFiles.prepareFile(file);
                    return file;
                }
            case 4:
                {
                    File file;
                    file = b4.g(context, "firebaseSessions/sessionDataStore.data");
                    DataStoreFiles.prepareFile(file);
                    return file;
                }
            case 5:
                {
                    File file;
                    // Resolves the "app_prefs.preferences_pb" file without preparing it.
                    file = b4.g(context, "app_prefs" + ".preferences_pb");
                    return file;
                }
            case 6:
                OtherActionHandlerKt.openWeb(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                return unit;
            case 7:
                OtherActionHandlerKt.openWeb(context, "https://vendor.example/manual2#intro");
                return unit;
            case 8:
                OtherActionHandlerKt.openWeb(context, "https://vendor.example/manual2#faq");
                return unit;
            case 9:
                {
                    Intent intent;
                    // ACTION_SENDTO with a mailto URI matches only mail handlers. startActivity
                    // throws ActivityNotFoundException when no handler is installed.
                    intent = new Intent(Intent.ACTION_SENDTO);
                    Uri mailUri;
                    mailUri = Uri.parse("mailto:" + "support@vendor.example");
                    intent.setData(mailUri);
                    context.startActivity(intent);
                    return unit;
                }
            case 10:
                OtherActionHandlerKt.openWeb(context, "https://vendor.example/privacy");
                return unit;
            case 11:
                {
                    Intent intent;
                    // Uses ACTION_VIEW directly instead of openWeb. It throws
                    // ActivityNotFoundException when no browser handles the URI.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/manual2"));
                    context.startActivity(intent);
                    return unit;
                }
            default:
                {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_SENDTO);
                    Uri mailUri;
                    mailUri = Uri.parse("mailto:" + "support@vendor.example");
                    intent.setData(mailUri);
                    context.startActivity(intent);
                    return unit;
                }
        }
    }
}
