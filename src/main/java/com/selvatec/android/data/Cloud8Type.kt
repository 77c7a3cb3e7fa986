/*
 * Names a fixed set of string codes from "0" to "20", so callers can compare a raw type value by
 * name instead of by literal.
 */
package com.selvatec.android.data

object Cloud8Type {

  /**
   * These are plain strings, not an enum, so an unknown code still passes through.
   */
  val NewOffer = "0"
  val CounterOffer = "1"
  val Approved = "2"
  val Declined = "3"
  val Accepted = "4"
  val Expired = "5"
  val ChangeRequest = "6"
  val PostingRejected = "7"
  val DailyEarning = "8"
  val UploadSuccess = "9"
  val UploadFailed = "10"
  val FundsTransfered = "11"
  val YouDidIt = "12"
  val NewOffers = "13"
  val CreativeAccepted = "14"
  val DeletedOffer = "15"
  val NewChallengeOffer = "16"
  val ChallengeApproved = "17"
  val OfferPayment = "18"
  val OfferDonation = "19"
  val Link = "20"
}
