/*
 * Wraps a single session identifier string with value equality.
 */
package app.flow

data class SessionDetails(val sessionId: String)
