package camera.ui

/** A step run a little after the camera restarted: 0 takes the photo asked for, 1 starts the
 * preview again so it focuses anew. */
class DelayedRestartStep(val task: CameraRestartTask, val step: Int) : Runnable {
    override fun run() {
        if (step == 0) task.owner.takePicture() else task.owner.cameraController?.restart()
    }
}
