package app.camera.bridge

/** How the system shows the screen: the edge the navigation bar sits on follows it. */
enum class Orientation { LANDSCAPE, PORTRAIT, REVERSE_LANDSCAPE }
