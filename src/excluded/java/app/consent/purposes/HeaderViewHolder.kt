/*
 * Holds the header item binding so the adapter can set its text.
 */
package app.consent.purposes

import androidx.recyclerview.widget.RecyclerView
import databinding.HeaderItemBinding

internal class HeaderViewHolder(
    val binding: HeaderItemBinding
) : RecyclerView.ViewHolder(binding.rootView)
