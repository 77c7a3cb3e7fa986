/*
 * Declares a Koin module with no definitions, so loading it adds no bindings.
 */
package com.selvatec.android.di

import org.koin.dsl.module

val localVideoImageModule = module {

}
