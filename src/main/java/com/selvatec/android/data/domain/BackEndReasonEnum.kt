/*
 * Lists report reasons, each paired with a camel-case string in reason that differs from the
 * constant's own capitalized name.
 */
package com.selvatec.android.data.domain

/**
 * Look a value up by comparing against reason; valueOf matches only the constant name, so it would
 * reject strings like "violence".
 */
enum class BackEndReasonEnum(val reason: String) {
    Unknown("unknown"),
    Violence("violence"),
    RacismOrHateSpeech("racismOrHateSpeech"),
    IllegalOrRegulatedGoods("illegalOrRegulatedGoods"),
    NudityOrSexualActivity("nudityOrSexualActivity"),
    SuicideSelfInjuryOrEatingDisorders("suicideSelfInjuryOrEatingDisorders"),
    FalseInformation("falseInformation"),
    IntellectualPropertyInfringement("intellectualPropertyInfringement"),
    BullyingOrHarassment("bullyingOrHarassment"),
    SpamOrFraud("spamOrFraud"),
    OtherReason("otherReason"),
    IdentityTheft("identityTheft"),
    Under13("under13"),
    InappropriateContent("inappropriateContent");
}
