/*
 * Declares an empty serializable class with no properties, constructor arguments or behavior.
 */
package com.selvatec.android.data

import java.io.Serializable

class OfferCode : Serializable
