package base

/** An activity that the app's context-available listener injects. */
interface HostActivity
