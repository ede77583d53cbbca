package app.compose.singletons

import java.io.File

class ActionWrapper(
    val type: Int,
    val action: () -> Any?
) : () -> Any? {
    /**
     * Type 0 and any other unlisted type fall to the else branch.
     */
    override fun invoke(): Any? = when (type) {
        1 -> {
            // The billing screen's Restore click: runs the captured action.
            action()
        }

        2 -> {
            // A billing plan card's click: runs the captured action.
            action()
        }

        3 -> {
            // The action must return a File whose name ends in ".preferences_pb". Any other value
            // makes the cast throw, and a wrong extension or no dot fails the check.
            preferencesFile(action())
        }

        else -> {
            // The action's own result is discarded, and the branch returns Unit.
            action()
            Unit
        }
    }

    private fun preferencesFile(value: Any?): Any {
        value as File
        check(value.name.substringAfterLast('.', missingDelimiterValue = "") == "preferences_pb") {
            "File extension for file: $value does not match required extension for Preferences" +
                    " file: preferences_pb"
        }
        return value.absoluteFile
    }
}
