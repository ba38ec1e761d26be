/*
 * Decides whether a member of an interface matches one of the Object methods equals, toString or
 * hashCode by name and parameters.
 */
package app.overrides

fun JavaMember.isObjectMethodOverride(): Boolean {
    val ownerClass = containingClass
    if (!ownerClass.isInterface) {
        return false
    }

    if (this !is JavaMethod) {
        return false
    }

    val functionName = name.c()

    return when (functionName) {
        "equals" -> {
            // equals counts only with exactly one parameter whose type resolves to the class
            // java.lang.Object.
            val parameterType = valueParameters
                .singleOrNull()
                ?.type
                ?.let { it as? JavaClassifierType }
                ?.classifier

            parameterType
                ?.let { it as? JavaClass }
                ?.fqName
                ?.b() == "java.lang.Object"
        }

        "toString",
        "hashCode" -> valueParameters.isEmpty()

        else -> false
    }
}
