/*
 * Empty marker interface giving hashtag title rows and hashtag suggestion rows one shared type for
 * a single list.
 */
package com.selvatec.android.data.domain

interface HashTagNewTrendingPopularUi {

}
