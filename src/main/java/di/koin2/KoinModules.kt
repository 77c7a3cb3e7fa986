/*
 * Forwards module loading and declaring to the object returned by wf.b_2.a.a(), with one method
 * each for a list or a single module.
 */
package di.koin2

object KoinModules {

    fun loadModules(modules: List<of.a_2>) {
        wf.b_2.a.a().d(modules)
    }

    fun loadModule(module: of.a_2) {
        wf.b_2.a.a().b(module)
    }

    fun declareModules(modules: List<of.a_2>) {
        wf.b_2.a.a().a(modules)
    }

    fun declareModule(module: of.a_2) {
        wf.b_2.a.a().c(module)
    }
}
