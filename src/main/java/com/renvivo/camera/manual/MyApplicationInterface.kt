package com.renvivo.camera.manual

/** The app's camera interface is AppState; Java callers and the bridge know it by that name. */
typealias MyApplicationInterface = app.camera.bridge.AppState
