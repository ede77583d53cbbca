/*
 * Base type for analytics events: a name, an interaction category and a parameter map, printed as
 * JSON by default.
 */
package analytics

import com.google.gson.Gson

sealed class AnalyticsEvent(open val name: String, open val category: InteractionType, open val params: Map<String, Any?> = mapOf())
{
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
