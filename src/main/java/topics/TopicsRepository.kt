/*
 * Wraps a manager object and picks which implementation to build from the SDK level and extension
 * versions. On SDK 33 and above, create checks extension versions 11, 5 and 4 in descending order,
 * each giving e_2 a different argument. On SDK 31 or 32 it instead loads a manager through p_2
 * when the S extension version is at least 11 or 9. It returns null when no branch matches or the
 * load fails.
 */
package topics

import android.content.Context
import android.os.Build
import android.support.v4.media.session.b_2
import android.util.Log

import androidx.lifecycle.h0_2

import app.ui.compose.p_2

import id.g0_2
import id.y

import l2.e_2

import nd.n_2

class TopicsRepository(val manager: b_2) {
    /**
     * Hands this repository and the request to h0_2 and returns whatever ce.b_2.d builds from
     * that.
     */
    fun fetchTopics(request: l2.b_2): h5.b_2 {
        g0_2.a
        return ce.b_2.d(y.c(y.a(n_2.a), h0_2(this, request, null, 13), 3));
    }
    companion object {
        // Picks the topics implementation that matches the installed ad services extension version.
        fun create(context: Context?): TopicsRepository? {
            val sdkInt = Build.VERSION.SDK_INT
            val extensions = g2.b_2.a
            // Below SDK 33 the version counts as 0, so none of the first three branches can match.
            val extensionVersion = if (sdkInt >= 33) extensions.a() else 0
            val manager: b_2?
            if (extensionVersion >= 11) {
                manager = e_2(context, 2)
            } else if ((if (sdkInt >= 33) extensions.a() else 0) >= 5) {
                manager = e_2(context, 4)
            } else if ((if (sdkInt >= 33) extensions.a() else 0) == 4) {
                manager = e_2(context, 3)
            } else {
                val sExtensions = g2.a_2.a
                // Reached only when the extension version is below 4. The S extension version is
                // read only on SDK 31 and 32 and is 0 elsewhere, so SDK 33 lands in the null
                // branch.
                if ((if (sdkInt == 31 || sdkInt == 32) sExtensions.a() else 0) >= 11) {
                    val loader = p_2(context, 2)
                    // A missing adservices class is logged and becomes a null manager instead of
                    // propagating.
                    val loaded: Any? = try {
                        loader.invoke(context)
                    } catch (e: NoClassDefFoundError) {
                        val currentSdk = Build.VERSION.SDK_INT
                        Log.d("TopicsManager", "Unable to find adservices code, check manifest for uses-library tag, versionS=" + (if (currentSdk == 31 || currentSdk == 32) sExtensions.a() else 0))
                        null
                    }
                    // The nullable cast lets a failed load pass through as null.
                    manager = loaded as b_2?
                } else if ((if (sdkInt == 31 || sdkInt == 32) sExtensions.a() else 0) >= 9) {
                    val loader = p_2(context, 3)
                    val loaded: Any? = try {
                        loader.invoke(context)
                    } catch (e: NoClassDefFoundError) {
                        val currentSdk = Build.VERSION.SDK_INT
                        Log.d("TopicsManager", "Unable to find adservices code, check manifest for uses-library tag, versionS=" + (if (currentSdk == 31 || currentSdk == 32) sExtensions.a() else 0))
                        null
                    }
                    manager = loaded as b_2?
                } else {
                    manager = null
                }
            }
            // With no manager, no repository is created.
            return if (manager != null) TopicsRepository(manager) else null
        }
    }
}
