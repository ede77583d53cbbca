package com.renvivo.camera.manual.compose.features.billing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.datastore.DataStoreFile;
import com.renvivo.camera.manual.MainActivity;
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandlerKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda class for handling different action handlers
// Role: Acts as a single class with actions chosen by the value of `kind`
public final class BillingActionHandler implements Function0 {
    /**
     * Selects one of twelve actions. Any value above 11 sends the same support mail as case 9.
     * Kinds 3 and 4, the Firebase sessions library's DataStore files, are in
     * BillingActionHandlerLibrary.java.
     */
    public final int kind;
    public final Context lambdaContext;

    public BillingActionHandler(Context lambdaContext, int kind) {
        this.kind = kind;
        this.lambdaContext = lambdaContext;
    }

    @Override
    public final Object invoke() {
        // The return value depends on kind. Case 5 returns a File and the rest return Unit,
        // so callers must not assume one type.
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Context context = lambdaContext;
        switch (kind) {
            case 0:
                BillingScreenKt.openTermsOfService(context);
                return unit;
            case 1:
                BillingScreenKt.handleBillingAction(context);
                return unit;
            case 2:
                {
                    // Value unused; the read only touches MainActivity's static state
                    int folderRequestCode = MainActivity.folderRequestCode;
                    // The store link is built from the running package name, so it follows
                    // whatever application id is installed.
                    OtherActionHandlerKt.openWeb(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    return unit;
                }
            case 5:
                {
                    File file;
                    // Resolves the "app_prefs.preferences_pb" file without preparing it.
                    file = DataStoreFile.dataStoreFile(context, "app_prefs" + ".preferences_pb");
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
                    // ACTION_SENDTO with a mailto URI matches only mail handlers. With none
                    // installed, startActivity's ActivityNotFoundException is caught.
                    intent = new Intent(Intent.ACTION_SENDTO);
                    Uri mailUri;
                    mailUri = Uri.parse("mailto:" + "support@vendor.example");
                    intent.setData(mailUri);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No mail app is installed; there is nothing to open.
                    }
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
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No mail app is installed; there is nothing to open.
                    }
                    return unit;
                }
        }
    }
}
