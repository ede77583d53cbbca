package camera.overlay

/** What is drawn over the camera preview: whether it is active, the focus animation, redraws. */
class DrawPreview {
    var active = false
        private set
    var focusAnimating = false
    var animationStart = 0L
    /** Counts the redraws asked for. */
    var redraws = 0
        private set

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun refresh() {
        redraws++
    }
}
