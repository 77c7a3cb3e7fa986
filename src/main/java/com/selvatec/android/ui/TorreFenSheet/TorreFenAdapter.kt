/*
 * Shows phone countries in a RecyclerView, labelling each row with the country name and its first
 * calling code. addAll replaces the whole list and redraws it. setSelected stores a region id, and
 * onBindViewHolder compares it with each item's id to check that row's toggle. Tapping a row or
 * its toggle checks the toggle and reports the item through a WeakReference, so a listener that is
 * gone gets no call.
 */
package com.selvatec.android.ui.TorreFenSheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.welledor.sdk.R
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.extension.setSafeOnClickListener
import java.lang.ref.WeakReference

class TorreFenAdapter (private val countryClickListener: WeakReference<CountryPickerListener?>)  :
    RecyclerView.Adapter<TorreFenAdapter.CountryPhoneHolder>() {

    interface CountryPickerListener {
        fun countryPicked(item: AllTorreFenItem)
    }

    private var results: MutableList<AllTorreFenItem> = mutableListOf()
    private var preselectedRegionCode: String = ""

    fun addAll(countries: List<AllTorreFenItem>) {
        results.clear()
        results.addAll(countries)
        notifyDataSetChanged()
    }

    override fun getItemCount() = results.size

    override fun onBindViewHolder(holder: CountryPhoneHolder, position: Int) {

        // Each row's accessibility label is its index in the list.
        holder.container.contentDescription = position.toString()

        val countryItem = results[position]

        //todo: phone countries - support more codes for one country
        //todo: reusing string for country title & number
        holder.countryName.text = "${countryItem.name} [+${countryItem.callingCodes[0]}]"

        holder.pickCountry.isChecked = countryItem.id == preselectedRegionCode

        holder.container.setSafeOnClickListener {
            holder.pickCountry.isChecked = true
            // get() returns null once the listener has been collected, and the safe call then
            // skips the callback.
            countryClickListener.get()?.countryPicked(countryItem)
        }
        holder.pickCountry.setSafeOnClickListener {
            holder.pickCountry.isChecked = true
            countryClickListener.get()?.countryPicked(countryItem)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountryPhoneHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.li_phone_country_name,
                    parent,
                    false
                )
        )

    /**
     * This does not trigger a rebind, so rows already on screen keep their toggle state until they
     * are bound again.
     */
    fun setSelected(updatedRegionCode: String) {
        preselectedRegionCode = updatedRegionCode
    }

    class CountryPhoneHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var container: RelativeLayout = itemView.findViewById(R.id.container)
        var countryName: TextView = itemView.findViewById(R.id.countryName)
        var pickCountry: ToggleButton = itemView.findViewById(R.id.countryPick)
    }
}
