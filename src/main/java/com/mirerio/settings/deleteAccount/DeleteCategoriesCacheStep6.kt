/*
 * A Unit flow collector that ignores every emitted value.
 */
package com.mirerio.settings.deleteAccount

import kotlinx.coroutines.flow.FlowCollector

internal object DeleteCategoriesCacheStep6 : FlowCollector<Unit> {


    override suspend fun emit(value: Unit) {
    }

}
