/*
 * Holds the text item binding so the adapter can set its text.
 */
package app.consent.purposes

import androidx.recyclerview.widget.RecyclerView
import databinding.TextItemBinding

internal class TextViewHolder(
    val binding: TextItemBinding
) : RecyclerView.ViewHolder(binding.rootView)
