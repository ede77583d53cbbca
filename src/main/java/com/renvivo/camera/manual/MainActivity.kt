package com.renvivo.camera.manual

import app.camera.bridge.HiltBaseActivity

/** The camera screen's activity. */
class MainActivity : HiltBaseActivity()
