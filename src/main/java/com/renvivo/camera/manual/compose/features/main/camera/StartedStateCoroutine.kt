/*
 * Moves a host's state machine into the STARTED state.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import host.StateHost
import machine.MachineState
import machine.StateMachine

/**
 * The cast throws ClassCastException when stateMachine holds another type.
 */
suspend fun StateHost.applyStartedState() {
    (stateMachine as StateMachine).transitionTo(MachineState.STARTED)
}
