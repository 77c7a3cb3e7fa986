/*
 * Pairs a Java class with the lambda that builds its instance from extras.
 */
package viewmodel.init

class Initializer(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> Any?
)
