package camera.overlay

import com.renvivo.camera.manual.MainActivity

/** The camera activity's screen parts that dialogs over the preview are built on. */
class MainUi(@JvmField val activity: MainActivity)
