/*
 * Holds the vendor item binding, giving the adapter its title and consent-state views.
 */
package app.consent.purposes

import androidx.recyclerview.widget.RecyclerView
import databinding.VendorItemBinding

internal class VendorViewHolder(
    val binding: VendorItemBinding
) : RecyclerView.ViewHolder(binding.rootView)
