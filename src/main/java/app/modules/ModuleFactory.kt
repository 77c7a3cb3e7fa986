/*
 * Creates an of.a_2, applies the declaration block to it, and returns it.
 */
package app.modules

public fun buildModule(createAtStart: Boolean = false, moduleDeclaration: (of.a_2) -> Unit): of.a_2 {
    val answer = of.a_2(createAtStart)
    moduleDeclaration.invoke(answer)
    return answer
}
