/*
 * Keeps one process-wide Koin application, guarded by a lock on this object. start builds an
 * hf.b_2 with hf.b_2.c.a() and stores it together with the result of its c(). It then runs the
 * caller's declaration and calls b(), and a second start throws lf.d_2. The four module methods
 * take the same lock, wrap a single module in a list, and hand the modules to the stored
 * application.
 */
package di.koin2

object KoinGlobalContext : jf.c_2 {
    private var koinApplication: hf.a_2? = null
    private var appConfig: hf.b_2? = null

    private fun startKoin(appDeclaration: hf.b_2) {
        if (koinApplication != null) throw lf.d_2("A Koin Application has already been started")
        appConfig = appDeclaration
        koinApplication = appDeclaration.c()
    }

    /**
     * Throws IllegalStateException until start has stored the application.
     */
    override fun get(): hf.a_2 {
        return koinApplication
            ?: error("KoinApplication has not been started")
    }

    override fun a(modules: List<of.a_2>) {
        synchronized(this) {
            get().h(
                modules
            )
        }
    }

    override fun d(modules: List<of.a_2>) {
        synchronized(this) {
            hf.a_2.f(
                get(), modules, false, 2, null
            )
        }
    }

    override fun b(module: of.a_2) {
        synchronized(this) {
            hf.a_2.f(
                get(), listOf(module), false, 2, null
            )
        }
    }

    override fun c(module: of.a_2) {
        synchronized(this) {
            get().h(
                listOf(module)
            )
        }
    }

    fun start(appDeclaration: (hf.b_2) -> Unit): hf.b_2 {
        return synchronized(this) {
            val app = hf.b_2.c.a()
            startKoin(app)
            appDeclaration.invoke(app)
            app.b()
            app
        }
    }
}
