/*
 * Builds the photo and video capture-mode lists for the UI as CameraConfig entries, with the entry
 * matching the current state marked selected. loadPhotoModes checks the activity and helper
 * capabilities one mode at a time, and builds Fast Burst image-count options from two parallel
 * resource arrays limited by the camera's burst range. If the current mode is Fast Burst it writes
 * the stored count back. It then either passes the list to cacheWriter under a per-camera key or
 * swaps in what cacheReader returns, and finally sorts by PhotoMode order. loadVideoModes sorts
 * the supported capture rates into slow-motion and time-lapse options around the stored rate and
 * follows the same cache pattern.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.camera.bridge.AppState
import app.camera.bridge.CameraSettingsHelper
import app.camera.bridge.cameraKey
import app.camera.bridge.cameraParams
import app.camera.bridge.getPhotoMode
import app.camera.bridge.getSupportedCaptureRates
import app.camera.bridge.isExpoBracketingBlocked
import app.camera.bridge.isRawAllowed
import app.camera.bridge.largeHeapMemory
import app.camera.bridge.supportsFastBurst
import app.camera.bridge.supportsNoiseReduction
import app.camera.bridge.supportsPanorama
import camera.ui.supportsExpoBracketing
import app.camera.bridge.PrefKeys
import app.usecase.CameraQueryUseCase
import app.usecase.ObserveByKeyUseCase
import camera.ui.CameraPreview
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.MyApplicationInterface
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import kotlinx.coroutines.flow.first
import kotlin.math.max

/**
 * cacheWriter.search receives a per-camera key and a freshly built list. cacheReader.observeByKey
 * is awaited with first() for that same key, so both load methods suspend until the flow emits
 * once.
 */
class CameraModeFactory(
    val cacheReader: ObserveByKeyUseCase,
    val cacheWriter: CameraQueryUseCase
) {
    /**
     * Returns an empty list when the current photo mode is not among the modes built here. In that
     * case the burst write-back, the cache step and the sort are all skipped.
     */
    suspend fun loadPhotoModes(
        context: Context,
        helper: CameraSettingsHelper,
        appState: AppState,
        cameraPreview: CameraPreview,
        isPro: Boolean
    ): List<CameraConfig> {
        val photoModes = mutableListOf<CameraConfig>()
        // Both locals read the same weak reference, which yields null once the activity is
        // collected. Every activity-based check below therefore tests for null, destroyed and
        // finishing before it queries capabilities.
        val activity = helper.activityRef.get()
        val mActivity = helper.activityRef.get()
        // Panorama
        if (activity != null && !activity.isDestroyed  && !activity.isFinishing && activity.supportsPanorama()) {
            // Looked up once and used both as the title and as the argument of the summary format
            // string.
            val name = context.getString(R.string.photo_mode_panorama_full)
            photoModes.add(
                CameraConfig(
                    key = "preference_photo_mode_panorama",
                    mode = "Panorama",
                    summary = context.getString(R.string.photo_mode_panorama_summary, name),
                    title = name,
                    icon = R.drawable.photo_mode_panorama,
                    iconName = "photo_mode_panorama",
                    selected = appState.getPhotoMode().name == "Panorama"
                )
            )
        }
        // Standard
        photoModes.add(
            CameraConfig(
                key = "preference_photo_mode_std",
                mode = "Standard",
                summary = context.getString(R.string.photo_mode_standard_summary, context.getString(R.string.photo_mode_standard_full)),
                title = context.getString(R.string.photo_mode_standard_full),
                iconName = "photo_mode_std",
                icon = R.drawable.photo_mode_std,
                selected = appState.getPhotoMode().name == "Standard"
            )
        )

        // HDR
         if (mActivity != null && !mActivity.isDestroyed && !mActivity.isFinishing && mActivity.largeHeapMemory >= 128 && mActivity.preview!!.supportsExpoBracketing) {
              // HDR needs a large-heap limit of at least 128 and a preview that reports
              // exposure-bracketing support. The HDR check reads preview with !!, so a null
              // preview throws instead of just leaving HDR out.
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_hdr",
                      mode = "HDR",
                      summary = context.getString(R.string.photo_mode_hdr_summary, context.getString(R.string.photo_mode_hdr)),
                      title = context.getString(R.string.photo_mode_hdr),
                      icon = R.drawable.ic_hdr,
                      iconName = "ic_hdr",
                      selected = appState.getPhotoMode().name == "HDR"
                  )
              )
          }
        //DRO
        val supportedDro = activity != null &&
                !activity.isDestroyed &&
                !activity.isFinishing &&
                (!activity.appState!!.isRawAllowed(
                    AppState.PhotoMode.DRO
                ) ||
                activity.appState!!.preferences.getString(
                    "preference_raw",
                    "preference_raw_no"
                ) != "preference_raw_only")

        // DRO is offered unless both things hold: raw is allowed for DRO, and the raw preference
        // is "preference_raw_only". With the preference unset, its default of "preference_raw_no"
        // keeps DRO in the list.
        if (supportedDro) {
            photoModes.add(
                CameraConfig(
                    key = "preference_photo_mode_dro",
                    mode = "DRO",
                    summary = context.getString(
                        R.string.photo_mode_dro_summary,
                        context.getString(R.string.photo_mode_dro)
                    ),
                    title = context.getString(R.string.photo_mode_dro),
                    icon = R.drawable.ic_pro_mode,
                    iconName = "ic_pro_mode",
                    selected = appState.getPhotoMode().name == "DRO"
                )
            )
        }

        // Noise Reduction

          if (mActivity != null && !mActivity.isDestroyed && !mActivity.isFinishing && mActivity.supportsNoiseReduction()) {
              // Non-pro users still see Noise Reduction, but it is flagged as premium.
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_noise_reduction",
                      mode = "NoiseReduction",
                      summary = context.getString(R.string.photo_mode_noise_reduction_summary, context.getString(R.string.photo_mode_noise_reduction_full)),
                      title = context.getString(R.string.photo_mode_noise_reduction_full),
                      iconName = "photo_mode_noise_reduction",
                      icon = R.drawable.photo_mode_noise_reduction,
                      selected = appState.getPhotoMode().name == "NoiseReduction",
                      isPremium = !isPro
                  )
              )
          }
          // X-Night
          if (helper.isSupported(4)) {
              // This mode and the four near the end depend only on what helper.isSupported returns
              // for their integer argument, not on the activity.
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_x_night",
                      mode = "X_Night",
                      summary = context.getString(R.string.photo_mode_x_night_summary, context.getString(R.string.Night)),
                      title = context.getString(R.string.Night),
                      iconName = "mode_night",
                      icon = R.drawable.mode_night,
                      selected = appState.getPhotoMode().name == "X_Night"
                  )
              )
          }
          // The Fast Burst mode carries its own list of selectable image counts, built from the
          // two resource arrays and the stored preference.
          if (mActivity != null && !mActivity.isDestroyed && !mActivity.isFinishing && mActivity.supportsFastBurst()) {
              // Fast Burst
              val name = context.getString(R.string.photo_mode_fast_burst_full)
              val options = mutableListOf<ConfigOption>()
              val sharedPreferences: SharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context)
              // The entries and values arrays are read as parallel arrays: an index in one is
              // meant to pair with the same index in the other.
              val entries_array = context.resources.getStringArray(R.array.preference_fast_burst_n_images_entries)
              val values_array = context.resources.getStringArray(R.array.preference_fast_burst_n_images_values)
              // This shadows the outer mActivity with activity; both come from the same weak
              // reference.
              val mActivity = activity
              val mApplication = mActivity?.appState
              val camParams = mApplication?.cameraParams

              // Burst indexes start at zero, so the count is maxBurstIndex + 1. For example, a
              // maxBurstIndex of 9 gives 10. Without a live activity, app state or camera
              // parameters the value falls back to 1.
              val app_max = if (mActivity != null && !mActivity.isDestroyed && !mActivity.isFinishing && mApplication != null && camParams != null) {
                  camParams.maxBurstIndex + 1
              } else {
                   0 + 1
              }
              // The limit never drops below 2. A fallback app_max of 1 therefore still keeps
              // values up to 2.
              val use_max = max(2, app_max)
              val filtered_entries = mutableListOf<String>()
              // Values above use_max are dropped. For example, with use_max 10 the value "20" is
              // skipped. A value that does not parse as an Int is skipped as well.
              for (n_entry in values_array.indices) {
                  try {
                      val this_value2 = values_array[n_entry].toInt()
                      if (this_value2 > use_max) {
                          continue
                      }
                  }
                  catch(e: NumberFormatException) {
                      e.message
                      continue
                  }
                  filtered_entries.add(values_array[n_entry])
              }

              // "5" is the default image count when the preference is unset.
              val currentValue = sharedPreferences.getString("preference_fast_burst_n_images", "5") ?: "5"

              // If the stored count is not among the filtered values (for example "20" when the
              // limit is 10), the first option is marked selected. The preference itself is left
              // unchanged here.
              val selectedIndex = filtered_entries.indexOf(currentValue)
                  .let { if(it == -1) 0 else it }

              // Each label is read from entries_array at the option's position in
              // filtered_entries, not at the value's original index in values_array.
              val options2 = filtered_entries.mapIndexed { index, s ->
                  ConfigOption(
                      label = entries_array[index],
                      value = s,
                      selected = index == selectedIndex
                  )
              }
              options.addAll(options2)
              // The options are copied into an ArrayList because CameraConfig receives them in
              // that form.
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_fast_burst",
                      mode ="FastBurst",
                      summary = context.getString(R.string.photo_mode_fast_burst_summary, name),
                      title = name,
                      iconName = "photo_mode_fast_burst",
                      icon = R.drawable.photo_mode_fast_burst,
                      selected = appState.getPhotoMode().name == "FastBurst",
                      options = options.toCollection(ArrayList())
                  )
              )
          }
          // Exposure Bracketing
          val supportedExpoPro = activity != null &&
                  !activity.isDestroyed && !activity.isFinishing &&
                  !activity.appState!!.isExpoBracketingBlocked() &&
                  activity.preview!!.supportsExpoBracketing
          // Exposure bracketing needs app state that does not block it and a preview that supports
          // it. Like HDR, it reads preview with !!.
          if (supportedExpoPro) {
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_expo_bracketing",
                      mode = "ExpoBracketing",
                      summary = context.getString(
                          R.string.photo_mode_expo_bracketing_summary,
                          context.getString(R.string.photo_mode_expo_bracketing_full)
                      ),
                      title = context.getString(R.string.photo_mode_expo_bracketing_full),
                      iconName = "photo_mode_expo_bracketing",
                      icon = R.drawable.photo_mode_expo_bracketing,
                      selected = appState.getPhotoMode().name == "ExpoBracketing",
                      isPremium = !isPro
                  )
              )
          }

          // Each helper-gated mode from here on is flagged premium for non-pro users.
          if (helper.isSupported(0)) {
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_x_auto",
                      mode = "X_Auto",
                      summary = context.getString(R.string.photo_mode_x_auto_summary, context.getString(R.string.photo_mode_x_auto)),
                      title = context.getString(R.string.photo_mode_x_auto),
                      iconName = "ic_auto",
                      icon = R.drawable.ic_auto,
                      selected = appState.getPhotoMode().name == "X_Auto",
                      isPremium = !isPro
                  )
              )
          }

          if (helper.isSupported(3)) {
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_x_hdr",
                      mode = "X_HDR",
                      summary = context.getString(R.string.photo_mode_x_hdr_summary, context.getString(R.string.photo_mode_x_hdr)),
                      title = context.getString(R.string.photo_mode_x_hdr),
                      iconName = "ic_hdr",
                      icon = R.drawable.ic_hdr,
                      selected = appState.getPhotoMode().name == "X_HDR",
                      isPremium = !isPro
                  )
              )
          }

          if (helper.isSupported(2)) {
              photoModes.add(
                  CameraConfig(
                      key = "preference_photo_mode_x_bokeh",
                      mode = "X_Bokeh",
                      summary = context.getString(R.string.photo_mode_x_bokeh_summary, context.getString(R.string.photo_mode_x_bokeh)),
                      title = context.getString(R.string.photo_mode_x_bokeh),
                      iconName = "baseline_portrait_24",
                      icon = R.drawable.baseline_portrait_24,
                      selected = appState.getPhotoMode().name == "X_Bokeh",
                      isPremium = !isPro
                  )
              )
          }

           if (helper.isSupported(1)) {
               val name = context.getString(R.string.photo_mode_x_beauty_full)
               photoModes.add(
                   CameraConfig(
                       key = "preference_photo_mode_x_beauty",
                       mode = "X_Beauty",
                       summary = context.getString(R.string.photo_mode_x_beauty_summary, name),
                       title = name,
                       icon = R.drawable.outline_face_retouching_natural_24,
                       iconName = "outline_face_retouching_natural_24",
                       selected = appState.getPhotoMode().name == "X_Beauty",
                       isPremium = !isPro
                   )
               )
           }

          // Get Selected modes

            val selectedMode = photoModes.firstOrNull { it.mode == appState.getPhotoMode().name }.also {
                // Because also is inline, this return exits loadPhotoModes itself. No cache read
                // or write happens when the current mode is not in the list.
                if (it == null) return arrayListOf()
            }

          // selectedMode cannot be null at this point, because a null result already returned
          // above.
          if (selectedMode!!.mode == "FastBurst") {

                  // The stored count is read again, with the same "5" default used when the
                  // options were built.
                  val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                  val selectedValue = sharedPreferences.getString("preference_fast_burst_n_images", "5") ?: "5"

                  selectedMode.options.forEach { option ->
                      if (option.value == selectedValue) {
                          // When an option matches the stored count, the value is written back and
                          // the controller's burst count is set from
                          // appState.getBurstImageCount(). If no option matches, neither the
                          // preference nor the controller is touched.
                          if (appState.getPhotoMode().name == "FastBurst") {
                              val editor = sharedPreferences.edit()
                              editor.putString("preference_fast_burst_n_images", option.value)
                              editor.apply()
                              cameraPreview.cameraController?.setBurstImageCount(appState.getBurstImageCount())
                          }
                      }
                  }
             }

          // Standard is always added, so more than three entries means at least three other modes
          // were detected. Only such a list is passed under this camera's key. A shorter list is
          // replaced by whatever is read back under the same key, if anything; a mode built here
          // keeps its own entry, and the others come unselected.
          if (photoModes.size > 3) {

                 // With camera id "0" the key is "photo_mode_cache_0". The same key is read back
                 // below, so a list stored for one camera is never used for another.
                 cacheWriter.search(
                     "photo_mode_cache_${cameraPreview.getCameraId()}",
                     photoModes
                 )
          } else {
                 val cached = cacheReader.observeByKey("photo_mode_cache_${cameraPreview.getCameraId()}").first()
                 if (cached != null) {
                     // The cached value arrives untyped and is treated as a list of CameraConfig
                     // without a per-element check.
                     cached as List<CameraConfig>
                     // Entries are matched by mode name. Modes computed here but absent from the
                     // cached list are dropped. The result follows the cached list's order until
                     // the sort below.
                     val computedPhoto = photoModes.associateBy { it.mode }
                     photoModes.clear()
                     photoModes.addAll(cached.map { computedPhoto[it.mode] ?: it.copy(selected = false) })
                 }
             }
          // pehle mode ke hisaab se order set karo
          val sortedPhotoModes = photoModes
              .sortedBy { AppState.PhotoMode.valueOf(it.mode).ordinal }
          // Every mode string must be the name of a PhotoMode constant, or valueOf throws. The
          // sorted result is returned as a new mutable list.
          return mutableListOf<CameraConfig>().apply {
              addAll(sortedPhotoModes)
          }
      }

    /**
     * Video, Slow Motion and Time Lapse are built first, each selected by comparing the stored
     * capture rate with 1.0. Only the two variants that received rate options are then added after
     * Video.
     */
    suspend fun loadVideoModes(
        context: Context,
        appState: AppState,
        cameraPreview: CameraPreview,
        isPro: Boolean
    ): List<CameraConfig> {
        val videoModes = mutableListOf<CameraConfig>()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val currentCameraId = cameraPreview.getCameraId()
        // The rate is stored per camera id and camera key. The default of 1.0 means normal-speed
        // video, so with nothing stored the Video entry is selected.
        val currentVideoFps = prefs.getFloat(PrefKeys.captureRateKey(currentCameraId, appState.cameraKey), 1.0f)

        val videoMode = CameraConfig(
            key = "Video",
            mode = "Video",
            title = context.getString(R.string.video),
            iconName = "video_label_24dp",
            icon = R.drawable.video_label_24dp,
            selected = currentVideoFps == 1.0f
        )

        // Exactly one of the three modes is selected, because the stored rate is either below,
        // equal to, or above 1.0.
        val slowMode = CameraConfig(
            key = "SlowMotion",
            mode = "SlowMotion",
            title = context.getString(R.string.slow_motion),
            iconName = "slow_motion_video_24dp",
            icon = R.drawable.slow_motion_video_24dp,
            selected = currentVideoFps < 1.0f
        )

        val timeLapseMode = CameraConfig(
            key = "TimeLapse",
            mode = "TimeLapse",
            title = context.getString(R.string.time_lapse),
            iconName = "timelapse_24dp",
            icon = R.drawable.timelapse_24dp,
            selected = currentVideoFps > 1.0f
        )

        // Null rates are skipped. A rate of exactly 1.0 matches neither branch, so it adds no
        // option.
        val videoFps = appState.getSupportedCaptureRates()
        videoFps.forEach { fps ->
            if (fps != null) {
                when {
                    fps < 1.0f -> {
                        //fps < 1f -> slow motion
                        slowMode.options.add(
                            ConfigOption(
                                label = "${fps}x",
                                value = fps.toString(),
                                selected = fps == currentVideoFps
                            )
                        )
                    }
                    fps > 1.0f -> {
                        // fps > 1 -> timelapse
                        val needsPro = !isPro && fps > 120f  // PRO check
                        // Labels are rounded to whole numbers. For example, a rate of 240 for a
                        // non-pro user gives "240x (PRO)" and isPremium true, while 4 gives "4x".
                        // Rates up to 120 are never flagged.
                        val label = "${String.format("%.0f", fps)}x${if (needsPro) " (PRO)" else ""}"

                        timeLapseMode.options.add(
                            ConfigOption(
                                label = label,
                                value = fps.toString(),
                                selected = fps == currentVideoFps,
                                isPremium = needsPro
                            )
                        )
                    }
                }
            }
        }
        // normal video
        videoModes.add(videoMode)

        // A variant with no matching rates is left out, so the list has three entries only when
        // the device reports rates both below and above 1.0.
        if (slowMode.options.isNotEmpty()) videoModes.add(slowMode)
        if (timeLapseMode.options.isNotEmpty()) videoModes.add(timeLapseMode)

    // Only a list holding all three video modes is passed under this camera's key. With fewer, the
    // list read back under that key, when not null, replaces the computed one; a mode built here
    // keeps its own entry, and the others take the selection built above for the current rate.
    if (videoModes.size == 3) {
        // With camera id "0" the key is "0_video_mode_cache". The same key is read back below.
        cacheWriter.search(
            "${currentCameraId}_video_mode_cache",
            videoModes
        )
     } else {
         val cachedModes = cacheReader.observeByKey("${currentCameraId}_video_mode_cache").first()
         if (cachedModes != null) {
             cachedModes as List<CameraConfig>
             val computedVideo = videoModes.associateBy { it.mode }
             // This map covers all three built modes, including variants that were left out of
             // videoModes. A cached Slow Motion or Time Lapse entry therefore takes the selection
             // computed from the current rate. Any other mode name falls back to Video's
             // selection.
             val builtModes = listOf(videoMode, slowMode, timeLapseMode).associateBy { it.mode }
             videoModes.clear()
             // Cached options are reselected by comparing their value string with the current
             // rate's toString. For example, a rate of 0.25 selects the option whose value is
             // "0.25".
             videoModes.addAll(cachedModes.map { cachedMode ->
                 computedVideo[cachedMode.mode] ?: cachedMode.copy(
                     selected = (builtModes[cachedMode.mode] ?: videoMode).selected,
                     options = cachedMode.options.mapTo(ArrayList()) { o ->
                         o.copy(selected = o.value == currentVideoFps.toString())
                     }
                 )
             })
         }
     }
     // The working mutable list is returned as it is; unlike the photo list, it is not sorted.
     return videoModes
    }
}
