package calsaro

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.AvatarHolder
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.weAre8Typography
import androidx.compose.ui.text.font.FontWeight

/**
 * Renders a "Followed by …" row with up to three overlapping avatars and tappable names, where
 * maxVisible is treated as the total connection count and anything above the list size becomes the
 * "others" count.
 */
@Composable
fun CalsaRoComponent(
    calsaRoList: List<UserRow?>,
    maxVisible: Int,
    onEvent: (ProfileViewEvent) -> Unit,
) {
    // An empty list renders nothing at all, so callers need no separate visibility check.
    if (calsaRoList.isEmpty()) return

    // Connections beyond the listed ones, shown as "N others"
    val remaining =
        if (maxVisible > calsaRoList.size) maxVisible - calsaRoList.size else 0

    val text = buildAnnotatedString {
        append("Followed by ")

        // Only the first three users are named; the avatar stack below takes the same three, so
        // names and avatars stay in step.
        val top = calsaRoList.take(3)

        top.forEachIndexed { index, user ->
            val name = user?.userName ?: ""
            // Each name is wrapped in a NAME annotation holding the user id, and the click handler
            // maps a tap back to that id; a null user gets an empty id.
            pushStringAnnotation(tag = "NAME", annotation = user?.id ?: "")
            withStyle(SpanStyle(color = Color.Black, fontWeight = FontWeight.Black)) {
                append(name)
            }
            pop()
            // With three users and no remainder this yields "A, B and C"; with three users and
            // remaining 2 it yields "A, B, C and 2 others".
            when {
                index == top.lastIndex - 1 && remaining == 0 -> append(" and ")
                index < top.lastIndex -> append(", ")
            }
        }

        if (remaining > 0) {
            append(" and ")
            val othersText =
                if (remaining == 1) "1 other" else "$remaining others"
            // The OTHERS annotation only marks this span as tappable; its value is never read.
            pushStringAnnotation(tag = "OTHERS", annotation = "others")
            withStyle(SpanStyle(color = Color.Black, fontWeight = FontWeight.Black)) {
                append(othersText)
            }
            pop()
        }
    }
    val horizontalPadding = 16.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 0.dp)
            .clickableWithoutRipple {
                onEvent(ProfileViewEvent.ShowCalsaRo)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val overlap = 16.dp
        Box(modifier = Modifier.wrapContentSize()) {
            // The start padding of 32, 16 and 0 dp stacks the 28 dp avatars with 12 dp of overlap,
            // and later ones are drawn on top of earlier ones.
            calsaRoList.take(3).forEachIndexed { idx, user ->
                Box(modifier = Modifier.padding(start = overlap * (2 - idx))) {
                    AvatarHolder(
                        28f,
                        user?.isVerifiedCreator == true,
                        user?.avatarUrl ?: ""
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        // The weight lets the text take the row's remaining width after the avatars and spacer.
        ClickableText(
            text = text,
            modifier = Modifier.weight(1f),
            style = weAre8Typography.bodySmall,
            onClick = { offset ->
                text.getStringAnnotations(tag = "NAME", start = offset, end = offset)
                    .firstOrNull()
                    ?.let {
                        // A collapsed range at the tap offset returns only the annotations that
                        // cover that character.
                        onEvent(ProfileViewEvent.GoToProfile(it.item))
                    }

                text.getStringAnnotations(tag = "OTHERS", start = offset, end = offset)
                    .firstOrNull()
                    ?.let {
                        onEvent(ProfileViewEvent.ShowCalsaRo)
                    }
            }
        )
    }
}
