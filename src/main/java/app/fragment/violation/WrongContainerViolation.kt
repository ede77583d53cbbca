package app.fragment.violation

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Describes adding a fragment to a container in a way that is not allowed. A [kind] of 1 means the
 * container is not a FragmentContainerView; any other value means the <fragment> tag was used.
 */
class WrongContainerViolation(fragment: Fragment, val container: ViewGroup, kind: Int) :
    FragmentViolation(
        fragment,
        if (kind == 1) {
            "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView"
        } else {
            "Attempting to use <fragment> tag to add fragment $fragment to container $container"
        }
    )
