/*
 * Pairs a c_2 value with an i_2 subscriber that starts null and can be reassigned.
 */
package app.flow

import qd.c_2
import x5.i_2

data class Dependency(val mutex: c_2, var subscriber: i_2? = null)
