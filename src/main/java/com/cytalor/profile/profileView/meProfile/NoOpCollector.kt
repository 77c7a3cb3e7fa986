/*
 * A flow collector that accepts Unit values and does nothing with them.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

val NoOpCollector = FlowCollector<Unit> { }
