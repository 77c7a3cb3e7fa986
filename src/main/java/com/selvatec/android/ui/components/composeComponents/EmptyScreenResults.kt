/*
 * Shows a single padded, full-width line of body text taken from a string resource. A preview
 * places this text inside a Column with a white background.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.body1
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun EmptyScreenResults(){
    Text(
        text = stringResource(R.string.couldnt_find_result),
        modifier = Modifier
            .padding(start = 24.dp, top = 16.dp, end = 24.dp).fillMaxWidth(),
        color = colorResource(R.color.new_black),
        style = weAre8Typography.body1
    )
}

@Preview(showBackground = true)
@Composable
fun previewEmpty(){
    Column(modifier = Modifier
        .background(Color.White)
    )
    {
        EmptyScreenResults()
    }
}
