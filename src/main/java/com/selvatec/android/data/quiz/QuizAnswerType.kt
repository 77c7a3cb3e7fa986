/*
 * String constants naming the questionKind values that a quiz question or answer may carry.
 */
package com.selvatec.android.data.quiz

object QuizAnswerType {

  const val SINGLE_ANSWER = "multiple_choice"
  const val MULTIPLE_ANSWERS = "select_all_that_apply"
  const val SENTIMENT = "viewer_sentiment"
  const val LIKE_DISLIKE = "yes_no"
  const val SHORT_ANSWER = "short_answer"
}
