/*
 * Sentiment ids run from angry at 0 to happy at 4; -1 means unknown.
 */
package com.selvatec.android.data.quiz

object SentimentAnswerType {

  const val UNKNOWN = -1
  const val ANGRY_ID = 0
  const val UPSET_ID = 1
  const val NEUTRAL_ID = 2
  const val SATISFIED_ID = 3
  const val HAPPY_ID = 4

}
