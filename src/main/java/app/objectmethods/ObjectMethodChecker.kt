/*
 * Decides whether a declaration is an interface method whose signature matches equals(Object),
 * hashCode() or toString() inherited from java.lang.Object.
 */
package app.objectmethods

import collections.elementOrNull

fun Declaration.isObjectMemberOverride(): Boolean {
    return containingClass().isInterface() && this is MethodDeclaration && isObjectMethodSignature(this)
}

private fun isObjectMethodSignature(function: MethodDeclaration): Boolean {
    return when (function.name.identifier()) {
        "equals" -> {
            val type = function.parameters().elementOrNull()?.type()
            // Any non-classifier type, non-class classifier or missing parameter leaves null in
            // the chain, which never equals the string, so the result is false.
            val isObject = (type as? ClassifierTypeRef)
                ?.classifier()
                ?.let { it as? ClassType }
                ?.qualifiedName()
                ?.asString() == "java.lang.Object"
            isObject
        }

        "hashCode", "toString" -> function.parameters().isEmpty()

        else -> false
    }
}
