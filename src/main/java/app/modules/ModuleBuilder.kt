/*
 * Appends extra classes to the definition held in the pair's second element. It then registers one
 * entry per class on the first element and returns the same pair for chaining.
 */
package app.modules

import kotlin.reflect.KClass
import mf.c_2

public fun Pair<of.a_2, c_2>.addClasses(classes: Array<KClass<*>>): Pair<of.a_2, c_2> {
    val definition = second
    val beanDefinition = definition.f()
    beanDefinition.g(beanDefinition.f() + classes)
    classes.forEach {
        val beanDefinition1 = second
        val beanDefinition2 = beanDefinition1.f()
        val primaryType = beanDefinition2.d()
        val qualifier = second
        val beanDefinition3 = qualifier.f()
        val secondaryType = beanDefinition3.e()
        // Each entry combines the class with the d() and e() values read from second's f().
        var beanDefinition4 = kf.b_2.a(it, primaryType, secondaryType)
        val module = first
        module.i(beanDefinition4, second, true)
    }

    return this
}
