/*
 * Declares an empty class with no properties, constructor arguments or behavior.
 */
package com.selvatec.android.data

class OfferCode
