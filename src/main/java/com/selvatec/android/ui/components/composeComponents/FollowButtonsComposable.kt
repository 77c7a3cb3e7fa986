/*
 * Renders a follow toggle. When not followed it shows Follow, which reports true to action; when
 * followed it shows Following, which reports false. A missing modifier falls back to a 112dp
 * square.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FollowUnFollowButtonsComposable(modifier: Modifier?,
                                    isFollowed: Boolean,
                                    action: (Boolean) -> Unit
) {
    if(!isFollowed){
        Follow(modifier ?: Modifier.size(112.dp)) {
            action(true)
        }
    } else {
        if(isFollowed) {
            Following(modifier = modifier ?: Modifier.size(112.dp)){
                action(false)
            }
        }
    }
}
