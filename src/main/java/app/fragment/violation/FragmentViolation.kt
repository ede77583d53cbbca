package app.fragment.violation

import androidx.fragment.app.Fragment

/**
 * Describes a policy violation relating to the usage of fragments.
 */
abstract class FragmentViolation(val fragment: Fragment, message: String) :
    RuntimeException(message)
