/*
 * Declares a conversion from a received IBinder into an arbitrary object.
 */
package app.callbacks;

import android.os.IBinder;

public interface Converter {
    Object convert(IBinder binder);
}
