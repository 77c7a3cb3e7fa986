package com.selvatec.android.data

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertTrue
import org.junit.Test

/** An offer's reward passed on through Java serialization, as a serializable extra is. */
class OfferRewardTest {

    @Test
    fun aRewardWithAnOfferCodeSurvivesSerialization() {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(OfferReward(code = OfferCode())) }
        val reward = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as OfferReward
        assertTrue(reward.isProduct())
    }
}
