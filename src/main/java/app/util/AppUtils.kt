/*
 * Gathers unrelated helpers into one singleton that stands in for several interfaces at once, so a
 * caller gets the same object whether it needs a converter, a config provider or a result
 * listener. Most members keep no state and read only the platform, the clock or ResourceLookup.
 * The interface overrides either forward, as parse does to defaultSettings and getVersion to
 * ResourceLookup, or log under the ProfileInstaller tag. No method relies on another being called
 * first.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.IInterface
import android.util.Log
import androidx.customview.widget.c_2
import androidx.work.n_2
import app.callbacks.Converter
import app.camera.bridge.AppComponent
import app.camera.bridge.StoragePath
import com.google.android.gms.internal.ads.m6_2
import com.squareup.moshi.g_2
import configuration.ConfigContext
import hpoa.HpoaService
import hpoa.HpoaServiceProxy
import kinds.IndexedPrefix
import kinds.IndexedResult
import listeners.ConfigListener
import lookup.ConfigInterface
import lookup.ResourceLookup
import names.PackageFqName
import org.json.JSONObject
import profiles.ProfileListener
import resources.ResourceListener
import settings.ConfigProvider
import settings.ProfileConfig

object AppUtils :
    c_2,
    Converter,
    g_2,
    ConfigProvider,
    ResourceListener,
    ProfileListener,
    ConfigListener,
    ConfigInterface {
    var primaryInstance: AppUtils? = null
    var secondaryInstance: AppUtils? = null

    fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    fun buildDocsUrl(page: String): String = "https://docs.example/" + page

    /**
     * An absolute path inside the public external folder named by AppComponent.folderName becomes
     * relative to that folder, so base "/s/Cam" and input "/s/Cam/a/b.jpg" give "a/b.jpg". Any
     * other absolute path gets a null relative path, and a path without a leading slash is marked
     * as the cache directory.
     */
    fun toExternalRelativePath(string: String): StoragePath {
        if (string.startsWith("/")) {
            val basePath = Environment.getExternalStoragePublicDirectory(AppComponent.folderName).absolutePath
            // Stripping a trailing slash keeps the prefix test and the cut at base.length
            // consistent whether or not the platform path ends in one.
            val base = basePath.removeSuffix("/")

            if (string.startsWith(base)) {
                var relative = string.substring(base.length)
                if (relative.startsWith("/")) {
                    relative = relative.substring(1)
                }
                return StoragePath(isCacheDir = false, relativePath = relative)
            }
            return StoragePath(isCacheDir = false, relativePath = null)
        } else {
            return StoragePath(isCacheDir = true, relativePath = null)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(
        packageManager: PackageManager,
        packageName: String,
    ): Array<Signature>? {
        // Throws NameNotFoundException for an unknown package, and the returned signatures may be
        // null.
        val packageInfo =
            packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES,
            )
        return packageInfo.signatures
    }

    fun defaultSettings(context: ConfigContext): ProfileConfig {
        val sessionData = n_2(8, 11)
        val featureFlags = m6_2(true, false, false)
        // The expiry is one hour ahead, 3,600,000 ms past the current time, and the context
        // argument is not read.
        val expiresAt = System.currentTimeMillis() + 3600000
        return ProfileConfig(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
    }

    /**
     * Takes the first IndexedPrefix, in declaration order, whose package matches and whose prefix
     * starts the class name, then requires the rest to be one or more decimal digits. With a
     * prefix "P", the name "P12" yields 12, while "P" and "P1a" yield null.
     */
    fun findKind(className: String, packageFqName: PackageFqName): IndexedResult? {
        var kind: IndexedPrefix? = null
        for (candidate in IndexedPrefix.values()) {
            if (candidate.packageFqName == packageFqName && className.startsWith(candidate.prefix)) {
                kind = candidate
                break
            }
        }
        if (kind != null) {
            val suffix = className.substring(kind.prefix.length)
            // The part after the prefix has to be a plain decimal number
            var number: Int? = null
            if (suffix.isNotEmpty()) {
                var value = 0
                var digitsOnly = true
                for (ch in suffix) {
                    // Subtracting '0' maps only the characters 0 to 9 into 0..9, so any other
                    // character ends the scan and the result becomes null.
                    val digit = ch - '0'
                    if (digit < 0 || digit >= 10) {
                        digitsOnly = false
                        break
                    }
                    value = value * 10 + digit
                }
                if (digitsOnly) {
                    number = value
                }
            }
            if (number != null) {
                return IndexedResult(kind, number)
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val lastSeen = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var size = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previous = lastSeen[element]
            var end = index
            var matched = false
            if (previous != null) {
                val length = index - previous
                if (index + length <= elements.size) {
                    var offset = 0
                    while (offset < length && elements[previous + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= length) {
                        // A repeated run of frames is copied only while fewer than 10 repeats were kept
                        if (repeats < 10) {
                            System.arraycopy(elements, index, trimmed, size, length)
                            size += length
                            repeats++
                        }
                        // end skips the whole matched run, so its inner frames are not checked
                        // again or recorded in lastSeen.
                        end = index + length - 1
                        matched = true
                    }
                }
            }
            // A frame that starts no repeated run is always kept, and it resets the repeat count.
            if (!matched) {
                trimmed[size] = elements[index]
                size++
                repeats = 1
            }
            lastSeen[element] = index
            index = end + 1
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        // The input array itself comes back when nothing was dropped; otherwise the result is a
        // new, shorter array.
        if (size < elements.size) {
            return result as Array<StackTraceElement>
        }
        return elements
    }

    override fun getVersion(context: Context, name: String, flag: Boolean): Int =
        ResourceLookup.getVersion(context, name, flag)

    override fun getVersion(context: Context, name: String): Int =
        ResourceLookup.getVersion(context, name)

    /**
     * A binder in this process already answers with its HpoaService object, which is returned
     * unwrapped. A remote binder is wrapped in HpoaServiceProxy under the same descriptor, and a
     * null binder gives null.
     */
    override fun convert(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val local: IInterface? =
            binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        if (local is HpoaService) {
            return local
        }
        return HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 2)
    }

    override fun now(): Long = System.currentTimeMillis()

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun parse(context: ConfigContext, json: JSONObject): ProfileConfig = defaultSettings(context)

    /**
     * Code 9, and any code below 1 or above 11, logs an empty message.
     */
    override fun onResult(code: Int, data: Any?) {
        val message =
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // Only codes 6, 7 and 8 log as errors, with data as the attached cause. For these codes
        // data must be a Throwable or null, or the cast throws ClassCastException.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        Log.e("ProfileInstaller", message, data as Throwable?)
    }
}
