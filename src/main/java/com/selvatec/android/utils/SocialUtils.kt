/*
 * Opens Android share sheets for invites, referral links and user content. The Context is held
 * only through a WeakReference, so nothing launches once it is gone. Invite text is fetched from
 * the user API before the sheet opens. Content sharing opens the sheet at once, while a background
 * coroutine reports the share to the API and then runs the share use case. Koin supplies the use
 * case, and the API client is read from Interactors.
 */
package com.selvatec.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.SocialEvent
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.UpdateShareOnSocialDataFeedUseCase
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CreatorsContentIdDto
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import android.widget.Toast
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object SocialUtils: KoinComponent {

    /**
     * Koin resolves this lazily on first access. It is used only after the share has been reported
     * to the API in shareUserContent.
     */
    val shareUsecase: UpdateShareOnSocialDataFeedUseCase by inject()

    fun inviteFriend(context: WeakReference<Context>){
        // The chooser opens only from the success callback, once the invite text has arrived. If
        // the Context has been collected by then, get() returns null and no activity starts.
        scheduleIOUI(Interactors.api.userApiClient.getInviteMessage()).subscribe({
            val inviteText = it?.result
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    context.get()?.resources?.getString(R.string.invite_subject)
                )
                putExtra(Intent.EXTRA_TEXT, inviteText)
            }
            // The event is tracked before the launch, so it fires even when the Context is already
            // gone.
            SocialEvent.trackInviteLinkCopied()
            context.get()?.startActivity(
                Intent.createChooser(
                    shareIntent, context.get()?.resources?.getString(
                        R.string.shareTo
                    )
                )
            )

        }, {
            Timber.d(" Call to get invite text failed for reason ${it.message}")
            // The error toast is shown only while the Context is still alive.
            context.get()?.let { it1 ->
                Toast.makeText(
                    it1,
                    "Invite creation failed, please try again",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * The same string serves as both the shared text and the chooser title.
     */
    fun shareLink( context: WeakReference<Context>, referralLinkTitle: String){
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, referralLinkTitle)
        }
        context.get()?.startActivity(
            Intent.createChooser(
                shareIntent,
                referralLinkTitle
            )
        )
    }

    fun shareUserContent(context: WeakReference<Context>, item: UserContentItem, typeOfFeed: TypeOfFeed) {
        // FOLLOWING and PROFILE_PRIVATE feeds use the private posts path, and every other feed
        // uses the public one. For example, id 42 from FOLLOWING gives the private link ending in
        // 42.
        val contentLink = if (typeOfFeed == TypeOfFeed.FOLLOWING || typeOfFeed == TypeOfFeed.PROFILE_PRIVATE) "https://app.example/posts/private/${item.id}" else  "https://app.example/posts/${item.id}"
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"

            putExtra(
                Intent.EXTRA_SUBJECT,
                context.get()?.resources?.getString(R.string.check_share_offer)
            )
            putExtra(Intent.EXTRA_TEXT, contentLink)
        }
        // This runs in a separate IO scope without blocking, so the sheet below opens without
        // waiting for the API. If shareContent throws, catch logs it and the flow ends without
        // emitting, so flatMapLatest never calls the use case.
        CoroutineScope(Dispatchers.IO).launch {
            flow<Unit> {
                // A null id is sent as an empty string.
                val id = item.id ?: ""
                val dto = CreatorsContentIdDto(id)
                Interactors.api.userApiClient.shareContent(apiVersion = ApiVersions.SHARE_CONTENT.version,creatorsContentIdDto = dto)
                emit(Unit)
            }.catch { cause: Throwable ->
                // handle errors
                Timber.e(cause,"Share failed")
            }.flatMapLatest {
                val id = item.id ?: ""
                // Errors from the use case are dropped silently, so collect() never fails.
                shareUsecase(id).catch {  }
            }.collect()
        }
        val intentUrl = Intent.createChooser(
            shareIntent, context.get()?.resources?.getString(
                R.string.shareTo
            )
        )
        //Handle Mail only Events
        val shareMailIntent: Intent = Intent(
            Intent.ACTION_SENDTO, Uri.parse("mailto:")
        ).apply {
            putExtra(
                Intent.EXTRA_SUBJECT,
                context.get()?.resources?.getString(R.string.check_share_offer)
            )
            putExtra(Intent.EXTRA_TEXT, contentLink)
        }
        val list = ArrayList<Intent>()
        list.add(shareMailIntent)

        // EXTRA_INITIAL_INTENTS places the mailto-only intent in the chooser alongside the regular
        // text targets.
        intentUrl.putExtra(Intent.EXTRA_INITIAL_INTENTS, list.toTypedArray())
        context.get()?.startActivity(intentUrl)
    }
}
