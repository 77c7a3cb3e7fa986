/*
 * Shared RecyclerView.ViewHolder supertype for every notification row holder here.
 */
package app.notification.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseNotificationViewHolder(private val myView: View)  :RecyclerView.ViewHolder(myView){

}
