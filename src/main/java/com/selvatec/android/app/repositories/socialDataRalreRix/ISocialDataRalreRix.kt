/*
 * Declares an interface with no members, so implementing it adds no obligations.
 */
package com.selvatec.android.app.repositories.socialDataRalreRix

interface ISocialDataRalreRix {
}
