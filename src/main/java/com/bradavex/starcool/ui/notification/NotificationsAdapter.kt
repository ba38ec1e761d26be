/*
 * Shows inbox messages as RecyclerView rows and passes a tapped message to the caller's handler.
 * Callers submit Item values. DiffUtil matches rows by message id and rebinds a row when any field
 * differs. Each ViewHolder binds one Item with a shared date formatter. Read and unread messages
 * differ in background, badge and text style.
 */
package com.bradavex.starcool.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ThumbRowBinding

import com.bradavex.starcool.R
import com.bradavex.starcool.model.InboxMessage

import java.text.DateFormat
import java.util.Date

class NotificationsAdapter(private val onClickHandler: (InboxMessage) -> Unit) :
    ListAdapter<NotificationsAdapter.Item, NotificationsAdapter.ViewHolder>(DiffCallback()) {
  /**
   * One MEDIUM date formatter per adapter is handed to every holder. The seconds timestamp is
   * scaled to milliseconds before formatting, so 60 becomes 60,000.
   */
  private val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.thumb_row, parent, false), formatter,
        onClickHandler)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) =
      holder.bind(getItem(position))

  class DiffCallback : DiffUtil.ItemCallback<Item>() {
    override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    // Rows count as the same item when message ids match. Contents compare whole Items, so a
    // change to flag alone also triggers a rebind.
    override fun areItemsTheSame(oldItem: Item, newItem: Item) =
        oldItem.message.id == newItem.message.id
  }

  data class Item(val message: InboxMessage, val flag: Int?)

  class ViewHolder(
      private val view: View,
      private val formatter: DateFormat,
      private val onClickHandler: (InboxMessage) -> Unit
  ) : RecyclerView.ViewHolder(view) {
    fun bind(item: Item) {
      // The listener is replaced on every bind, so a recycled row reports the message it now
      // shows.
      view.apply { setOnClickListener { onClickHandler(item.message) } }
      ThumbRowBinding.bind(view).apply {
        NotificationIconHelper.setMessageIcon(image, item.message.type)
        icon.setImageResource(R.drawable.ic_notification)

        if (item.message.read) {
          image.setBackgroundResource(R.drawable.bg_circle_gray_100)
          badge.visibility = View.GONE
        } else {
          image.setBackgroundResource(R.drawable.bg_green_gradient_rounded_rect)
          badge.visibility = View.VISIBLE
        }

        label.text = item.message.title
        TextViewCompat.setTextAppearance(
            label, if (item.message.read) R.style.Label2 else R.style.Label1)
        TextViewCompat.setTextAppearance(
            subtitle, if (item.message.read) R.style.Body2 else R.style.Body1)
        subtitle.text = item.message.description

        // lastModified is in seconds
        title.text = formatter.format(Date(item.message.lastModified * 1000))
      }
    }
  }
}
