/*
 * Uploads the phone's contacts for friend suggestions: reads every contact's name and phone number
 * (only with READ_CONTACTS granted), writes them to a CSV file named after the profile id given
 * under "id", asks the user API for a presigned URL for that file and uploads it through the media
 * uploader. No permission or no id ends the job as a failure, a refused upload asks for a retry.
 */
package com.selvatec.android.app.commonWorkers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.ContactsFilenameDto
import java.io.File

class ContactsUploadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val profileId = inputData.getString("id")
        if (profileId.isNullOrEmpty() || ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) return Result.failure()
        val file = File(applicationContext.cacheDir, "contacts_$profileId.csv")
        return try {
            file.writeText(readContacts())
            val preSignedUrl = Interactors.api.userApiClient
                .getPhoneContactsPreSignedUrl(ContactsFilenameDto(file.name)).preSignedUrl
            val response = Interactors.mediaUploader.uploadFile(file, preSignedUrl) {}
            if (response.isSuccessful) Result.success() else Result.retry()
        } catch (e: Exception) {
            Result.failure()
        } finally {
            file.delete()
        }
    }

    /** One "name,number" line per phone number, with commas and quotes kept inside quoted names. */
    private fun readContacts(): String = buildString {
        applicationContext.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0).orEmpty().replace("\"", "\"\"")
                append("\"").append(name).append("\",").append(cursor.getString(1).orEmpty()).append('\n')
            }
        }
    }
}
