package app.callbacks;

import android.content.Context;

import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import service.ServiceFactory;

/**
 * Supplies the deep link service through the Google Play HSDP factory.
 */
public final class DeepLinkServiceProvider implements ServiceFactory {
    public final Context context;

    public DeepLinkServiceProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object createService() {
        // Each call delegates to the HSDP factory with the context captured at construction.
        return HsdpDeepLinkServiceFactory._lambda$createInternal$1(this.context);
    }
}
