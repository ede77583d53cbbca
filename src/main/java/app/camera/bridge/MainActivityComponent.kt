package app.camera.bridge

/** What MainActivity's component provides it; the activity takes nothing injected. */
interface MainActivityComponent
