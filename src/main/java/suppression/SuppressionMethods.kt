/*
 * Both methods are resolved once, in the companion's initializer, by scanning Throwable's public
 * methods. addSuppressed must take exactly one Throwable parameter, while getSuppressed is matched
 * by name only.
 */
package suppression

import java.lang.reflect.Method

// Looks up Throwable's suppression methods by reflection; either is null when not available.
internal abstract class SuppressionMethods {
    companion object {
        /**
         * Set once when the class initializes and never changed afterward.
         */
        val addSuppressedMethod: Method?

        val getSuppressedMethod: Method?

        init {
            val throwable_java_class: Class<Throwable> = Throwable::class.java;
            var addSuppressedMethod: Method? = null
            val methods: Array<out Method> = Throwable::class.java.getMethods();
            var i: Int = 0;
            var length: Int = methods.size;
            while (i < length) {
                val method: Method = methods.get(i)
                if (method.getName() == "addSuppressed") {
                    val parameters: Array<out Class<*>> = method.getParameterTypes();
                    // Skips any addSuppressed overload whose signature is not exactly one
                    // Throwable.
                    if (parameters.size == 1 && parameters.get(0) == Throwable::class.java) {
                        addSuppressedMethod = method;
                        // Keeps the first match; getMethods returns methods in no guaranteed
                        // order.
                        break;
                    }
                }
                i++;
            }
            // Assigned after the loop, so the field is set exactly once, to null when nothing
            // matched.
            this.addSuppressedMethod = addSuppressedMethod;
            val methodList = throwable_java_class.getMethods();
            var method: Method? = null;
            var j: Int = 0;
            val length2: Int = methodList.size;
            while (j < length2) {
                val method2: Method = methodList.get(j);
                if (method2.getName() == "getSuppressed") {
                    // Accepts the first method with this name, whatever its parameters.
                    method = method2;
                    break;
                }
                j++;
            }
            this.getSuppressedMethod = method;
        }
    }
}
