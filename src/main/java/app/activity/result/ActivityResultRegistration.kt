/*
 * Pairs the given contract and callback as two read-only properties.
 */
package app.activity.result

import i.a_2

class ActivityResultRegistration(
    val contract: a_2<*, *>,
    val callback: ActivityResultCallback<*>
)
