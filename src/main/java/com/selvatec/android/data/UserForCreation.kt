/*
 * It declares no members, so it serves only as a shared type for implementers.
 */
package com.selvatec.android.data

interface UserForCreation
