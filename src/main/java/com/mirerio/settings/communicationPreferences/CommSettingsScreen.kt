/*
 * Renders the communication-preferences settings screen as composables driven by one
 * `CommsPreferencesViewModel`. `CommSettingsScreen` collects the view model's state and passes
 * slices of it down to section composables, one per preference group. Switch toggles travel back
 * up as lambdas that call the view model's update methods. Navigation rows only invoke
 * caller-supplied lambdas and never touch state. All displayed values therefore come from the
 * latest emitted `CommSettingsState`, and the sections hold no state of their own.
 */
package com.mirerio.settings.communicationPreferences

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.settings.communicationPreferences.domain.BrandVideosPreferenceBeEnum
import com.mirerio.settings.communicationPreferences.domain.DomainCommPreference
import com.mirerio.settings.communicationPreferences.domain.WhoCanMentionBEEnum
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.CustomSwitch
import com.selvatec.android.ui.theme.weAre8Typography

/**
 * Tappable row showing the current brand-videos choice as a subtitle, resolved through the enum's
 * `stringId`. The text column takes `weight(1f)`, which pushes the forward chevron to the far end
 * of the row.
 */
@Composable
fun BrandVideos(
    navigateToBrandVideos: () -> Unit,
    brandVideosPreference: BrandVideosPreferenceBeEnum
) {

    // `padding` comes before `clickable`, so the 16dp/8dp margin lies outside the touch target;
    // only the inner content area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { navigateToBrandVideos.invoke() }
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(R.string.happy_receive_videos),
                modifier = Modifier.padding(bottom = 8.dp),
                style = weAre8Typography.headlineSmall
            )
            Text(
                text = stringResource(brandVideosPreference.stringId),
                color = colorResource(id = R.color.secondary_text_colour),
                style = weAre8Typography.bodySmall
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_direction_forward_gray),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

}

/**
 * Screen entry point. Every navigation and save/cancel lambda defaults to a no-op, so a caller
 * that omits one gets a row that reacts to taps by doing nothing. Preference toggles are not
 * lambdas here; they always go straight to the view model.
 */
@Composable
fun CommSettingsScreen(
    vm: CommsPreferencesViewModel,
    onCancel: () -> Unit = {},
    onSave: () -> Unit = {},
    navigateToBrandVideos: () -> Unit = {},
    navigateToPushNotificationAppSettings: () -> Unit = {},
    navigateToWhoCanMention: () -> Unit = {},
    navigateToMuted: () -> Unit = {},
) {

    // Each new emission from the view model's state flow recomposes the screen. Collection pauses
    // while the lifecycle is below STARTED, so updates emitted then are not seen until the screen
    // is visible again.
    val uiState by vm.uiState.stateFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray)
    ) {
        // The top bar sits outside the country check, so Cancel and Save stay available even when
        // the preference list below is hidden.
        TopBar(
            onCancel = onCancel,
            onSave = onSave,
            saveIsActive = uiState.saveIsActive
        )
        // When the country is marked unsupported, nothing but the top bar is drawn; no preference
        // section is composed, so none of the update methods can be triggered.
        if (uiState.isUnsupportedCountry.not()) {
            // `fillMaxSize` plus `verticalScroll` lets the stacked sections scroll as one list.
            // The sections appear in the order called below, each separated by a `Separator`.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The switch's `checked` value is always read from `uiState`. The shown state
                // therefore follows what the view model emits after `updateEmailPreference`, not
                // the tap itself.
                LetsKeepInTouch(
                    emailPreferenceEnabled = uiState.emailPreferenceEnabled,
                    onEmailPreferenceClick = { enabled ->
                        vm.updateEmailPreference(enabled)
                    }
                )
                Separator()
                BrandVideos(
                    navigateToBrandVideos = navigateToBrandVideos,
                    brandVideosPreference = uiState.brandVideosPreference
                )
                Separator()
                // The whole state object is passed in rather than single fields, because this
                // section reads both `pushNotificationsEnabled` and `listPushPreferences`.
                PushNotificationSettings(
                    uiState = uiState,
                    navigateToPushNotificationAppSettings = navigateToPushNotificationAppSettings,
                    onPushPreferenceClick = { commPreference, enabled ->
                        vm.updatePushPreference(commPreference, enabled)
                    }
                )
                Separator()
                InAppNotificationSettings(
                    uiState = uiState,
                    onInAppPreferenceClick = { commPreference, enabled ->
                        vm.updateInAppPreference(commPreference, enabled)
                    }
                )
                Separator()
                InterestsAndMotivationSettings(
                    uiState = uiState,
                    onInterestPreferenceClick = { commPreference, enabled ->
                        vm.updateInterestPreference(commPreference, enabled)
                    }
                )
                Separator()
                // Positional arguments: the navigation lambda first, then the current mention
                // preference used for the subtitle.
                WhoCanMentionMeSettings(
                    navigateToWhoCanMention,
                    uiState.whoCanMentionPreference
                )
                Separator()
                // `totalMuted` is an Int count, shown as plain text by the section.
                MutedCitizensSettings(navigateToMuted, uiState.totalMuted)
            }
        }
    }

}

/**
 * Emits a header `Text` and a `Column` without a shared parent, so both are placed directly in the
 * caller's scrolling `Column`. With an empty `listInAppPreferences`, only the header appears.
 */
@Composable
fun InAppNotificationSettings(
    uiState: CommSettingsState,
    onInAppPreferenceClick: (DomainCommPreference, Boolean) -> Unit
) {
    Text(
        text = stringResource(R.string.in_app_notifications),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),

        style = weAre8Typography.headlineSmall
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        // One switch per entry, in list order. The callback captures the `DomainCommPreference`
        // instance from this composition's state, so the view model receives that snapshot object
        // together with the new Boolean.
        uiState.listInAppPreferences.forEach { commPreference ->
            CustomSwitch(
                checked = commPreference.isEnabled,
                onCheckedChange = { enabled ->
                    onInAppPreferenceClick(commPreference, enabled)
                },
                label = stringResource(commPreference.stringId)
            )
        }
    }
}

/**
 * Same pattern as the in-app section, but the header block also carries a secondary-coloured hint
 * line before the switches.
 */
@Composable
fun InterestsAndMotivationSettings(
    uiState: CommSettingsState,
    onInterestPreferenceClick: (DomainCommPreference, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.interests_motivation),
            modifier = Modifier.padding(vertical = 8.dp),
            style = weAre8Typography.headlineSmall
        )
        Text(
            text = stringResource(R.string.interest_hint),
            color = colorResource(id = R.color.secondary_text_colour),
            style = weAre8Typography.bodySmall
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        // Each toggle forwards the tapped preference and its requested value. The switch redraws
        // only when `listInterestPreferences` is re-emitted with the changed `isEnabled`.
        uiState.listInterestPreferences.forEach { commPreference ->
            CustomSwitch(
                checked = commPreference.isEnabled,
                onCheckedChange = { enabled ->
                    onInterestPreferenceClick(commPreference, enabled)
                },
                label = stringResource(commPreference.stringId)
            )
        }
    }

}

/**
 * A single email switch under a heading. The lambda only relays the Boolean, so the checked state
 * depends entirely on `emailPreferenceEnabled` from the caller.
 */
@Composable
fun LetsKeepInTouch(emailPreferenceEnabled: Boolean, onEmailPreferenceClick: (Boolean) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.lets_keep_in_touch),
            modifier = Modifier.padding(top = 8.dp),
            style = weAre8Typography.headlineSmall
        )
        CustomSwitch(
            checked = emailPreferenceEnabled,
            onCheckedChange = { enabled ->
                onEmailPreferenceClick(enabled)
            },
            label = stringResource(R.string.email)
        )

    }
}

/**
 * Tappable row showing how many citizens are muted, laid out like the brand-videos and mention
 * rows.
 */
@Composable
fun MutedCitizensSettings(
    navigateToMuted: () -> Unit,
    mutedCitizens: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { navigateToMuted.invoke() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            Text(
                text = stringResource(R.string.muted_citizens),
                modifier = Modifier.padding(bottom = 8.dp),
                style = weAre8Typography.headlineSmall
            )
            // The Int is turned into text by string interpolation, so zero shows as "0" and no
            // plural wording is applied.
            Text(
                text = "$mutedCitizens",
                color = colorResource(id = R.color.secondary_text_colour),
                style = weAre8Typography.bodySmall
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_direction_forward_gray),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Header row that invokes the navigation lambda when tapped, followed by the push preference
 * switches. When `pushNotificationsEnabled` is false, an "off" label and a dimming overlay are
 * added.
 */
@Composable
fun PushNotificationSettings(
    uiState: CommSettingsState,
    navigateToPushNotificationAppSettings: () -> Unit,
    onPushPreferenceClick: (DomainCommPreference, Boolean) -> Unit
) {
    // The wrapping `Column` keeps the header row and the switch block stacked vertically as one
    // unit inside the caller's layout.
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable { navigateToPushNotificationAppSettings.invoke() }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // `weight(1f)` lets the title take the remaining width, which keeps the
                    // optional "off" label pinned at the row's end.
                    Text(
                        text = stringResource(R.string.push_notifications),
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = 8.dp),
                        style = weAre8Typography.headlineSmall
                    )
                    // The "off" text comes from `androidx.compose.ui.R`, a string resource of the
                    // Compose UI library, not from the app's own `R`.
                    if (uiState.pushNotificationsEnabled.not()) {
                        Text(
                            text = stringResource(androidx.compose.ui.R.string.state_off),
                            modifier = Modifier.padding(end = 8.dp),
                            color = colorResource(id = R.color.secondary_text_colour),
                            style = weAre8Typography.bodySmall
                        )
                    }
                }
                Text(
                    text = stringResource(R.string.push_notifications_setting_details),
                    color = colorResource(id = R.color.secondary_text_colour),
                    style = weAre8Typography.bodySmall
                )
            }
            Image(
                painter = painterResource(R.drawable.ic_direction_forward_gray),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // A `Box` stacks its children, so the overlay declared after the switch column is drawn on
        // top of it.
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                uiState.listPushPreferences.forEach { commPreference ->
                    CustomSwitch(
                        checked = commPreference.isEnabled,
                        onCheckedChange = { enabled ->
                            onPushPreferenceClick(commPreference, enabled)
                        },
                        label = stringResource(commPreference.stringId)
                    )
                }
            }
            // Translucent overlay that dims the preferences while push notifications are off
            if (uiState.pushNotificationsEnabled.not()) {
                // The overlay spans the full width and a fixed 240dp height, independent of how
                // many switches the list holds.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(240.dp)
                        .background(Color.LightGray.copy(alpha = 0.84f))
                )
            }
        }

    }
}

/**
 * Horizontal divider. `padding` is applied before `height(1.dp)` and `background`, so only the
 * inner 1dp strip is coloured and 16dp of empty space stays above and below it, about 33dp in
 * total.
 */
@Composable
fun Separator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .height(1.dp)
            .background(color = colorResource(id = R.color.new_black_light))
    )
}

/**
 * A 44dp-high bar with three slots: Cancel on the left, a centred title that takes `weight(1f)`,
 * and Save on the right.
 */
@Composable
fun TopBar(onCancel: () -> Unit, onSave: () -> Unit, saveIsActive: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
    ) {
        // Both side boxes are vertically centred in the row and wrap their content, which leaves
        // all remaining width to the title box.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically)
                .clickable { onCancel() }
        ) {
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = colorResource(id = R.color.new_red),
                style = weAre8Typography.titleSmall
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // The title is centred inside the weighted box, so it is centred between the two
            // buttons, not across the full screen width.
            Text(
                text = stringResource(R.string.communication),
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentWidth(),
                color = colorResource(id = R.color.new_black),
                style = weAre8Typography.titleMedium,
                textAlign = TextAlign.Center
            )
        }
        // When `saveIsActive` is false, the modifier has no `clickable`, so taps on Save do
        // nothing and `onSave` is never called.
        Box(
            modifier = if (saveIsActive) {
                Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterVertically)
                    .clickable { onSave() }
            } else {
                Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterVertically)
            }
        ) {
            // The text colour follows the same flag: `ocean` when Save is active,
            // `secondary_text_colour` when it is not.
            Text(
                text = stringResource(R.string.common_save),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = colorResource(
                    id = if (saveIsActive) R.color.ocean
                    else R.color.secondary_text_colour
                ),
                style = weAre8Typography.titleSmall
            )
        }
    }
}

/**
 * Tappable row whose subtitle is the current mention setting, resolved through
 * `WhoCanMentionBEEnum.stringId`. A tap only invokes the navigation lambda.
 */
@Composable
fun WhoCanMentionMeSettings(
    navigateToWhoCanMention: () -> Unit,
    whoCanMentionPreference: WhoCanMentionBEEnum
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { navigateToWhoCanMention.invoke() }
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.who_can_mention_me),
                modifier = Modifier.padding(bottom = 8.dp),
                style = weAre8Typography.headlineSmall
            )
            Text(
                text = stringResource(whoCanMentionPreference.stringId),
                color = colorResource(id = R.color.secondary_text_colour),
                style = weAre8Typography.bodySmall
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_direction_forward_gray),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

}
