/*
 * Lists three fixed states, with ordinals Blocked 0, Open 1 and None 2.
 */
package com.selvatec.android.data.stage

enum class DeliveryStatus { Blocked, Open, None }
