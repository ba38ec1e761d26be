/*
 * A top bar that inflates a control panel layout into itself, shows a button for each requested
 * Option, and passes taps to an ActionListener as that Option. Assigning options or the badge
 * calls refresh, which recomputes every button's visibility and the badge text from those two
 * values. Setup reads an optional title and background color from XML attributes before the first
 * refresh. The title style picks between a large and a small title label and also shows or hides
 * the button bar.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ControlPanelBinding
import com.bradavex.starcool.R
import kotlin.math.max

class ContextBarView : ConstraintLayout {

    /**
     * Both constructors require an AttributeSet, so the view cannot be built from code with only a
     * Context; each runs setup once after the superclass constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(context, attrs)
    }

    enum class Option { Information, Back, Share, Delete, Inbox, Download, Refresh, Close }

    enum class TitleStyle { Big, Small }

    interface ActionListener {
        fun onOptionSelected(option: Option)
    }

    var listener: ActionListener? = null
    private var badge: Int = 0

    /**
     * Negative values are clamped to zero, which hides the badge; for example, -3 is stored as 0.
     */
    fun setBadge(value: Int) {
        badge = max(0, value)
        refresh()
    }

    /**
     * Assigning a new set re-runs refresh, so buttons appear or disappear at once; the set is
     * read-only, so changes need a new set.
     */
    var options: Set<Option> = setOf()
        set(v) {
            field = v
            refresh()
        }

    fun setRightItemsVisible(visible: Boolean) {
        this.binding.buttonBar.visibility = if( visible ) VISIBLE else GONE
    }

    /**
     * Writes both title labels so that switching the title style never shows stale text.
     */
    fun setTitle(text: String) {
        this.binding.titleView.text = text
        this.binding.statusLabel.text = text
    }

    /**
     * Big shows titleView and the button bar. Small shows statusLabel and hides the button bar,
     * overriding any earlier setRightItemsVisible call.
     */
    fun setTitleStyle(ts: TitleStyle) {
        this.binding.statusLabel.visibility =
            if (ts == TitleStyle.Small) VISIBLE else GONE
        this.binding.titleView.visibility =
            if (ts == TitleStyle.Big) VISIBLE else GONE
        when (ts) {
            TitleStyle.Big -> this.binding.buttonBar.visibility =
                VISIBLE
            TitleStyle.Small -> this.binding.buttonBar.visibility =
                GONE
        }

    }

    /**
     * Assigned in setup, which both constructors call before refresh can run.
     */
    private lateinit var binding: ControlPanelBinding

    /**
     * The TypedArray is recycled after reading. The title is applied only when the attribute is
     * present; otherwise the layout's own text stays.
     */
    private fun setup(context: Context, set: AttributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = ControlPanelBinding.inflate(inflater, this, true)
        val a =
            context.obtainStyledAttributes(set, R.styleable.ContextBarView, 0, 0)
        val title = a.getString(R.styleable.ContextBarView_title)
        if (title != null) {
            setTitle(title)
        }
        // -1 marks an unset background color attribute
        val backgroundColor = a.getColor(R.styleable.ContextBarView_backgroundColor, -1)
        if (backgroundColor != -1) {
            this.binding.root.setBackgroundColor(backgroundColor)
        }
        a.recycle()
        refresh()
    }

    /**
     * Visibility depends only on options and badge, so repeated calls give the same result, and
     * each call re-attaches click listeners, replacing the earlier ones. Badge examples: 0 hides
     * the label, and 7 shows "7".
     */
    private fun refresh() {
        this.binding.backButton.visibility = if (options.contains(Option.Back)) VISIBLE else GONE
        this.binding.settingsButton.visibility =
            if (options.contains(Option.Information)) VISIBLE else GONE
        this.binding.openButton.visibility = if (options.contains(Option.Share)) VISIBLE else GONE
        this.binding.prevButton.visibility = if (options.contains(Option.Delete)) VISIBLE else GONE
        this.binding.nextButton.visibility = if (options.contains(Option.Download)) VISIBLE else GONE
        this.binding.playPauseButton.visibility = if (options.contains(Option.Refresh)) VISIBLE else GONE
        this.binding.closeButton.visibility = if (options.contains(Option.Close)) VISIBLE else GONE
        this.binding.contentFrame.visibility = if (options.contains(Option.Inbox)) VISIBLE else GONE
        this.binding.positionView.visibility = if (badge > 0) VISIBLE else GONE
        // Counts of ten or more are shown as an ellipsis
        this.binding.positionView.text = if (badge < 10) badge.toString() else "..."
        this.binding.backButton.setOnClickListener {
            onBackClick(it)
        }
        this.binding.settingsButton.setOnClickListener {
            onInfoClick(it)
        }
        this.binding.openButton.setOnClickListener {
            onShareClick(it)
        }
        this.binding.prevButton.setOnClickListener {
            onDeleteClick(it)
        }
        this.binding.stopButton.setOnClickListener {
            onInboxClick(it)
        }
        this.binding.nextButton.setOnClickListener {
            onDownloadClick(it)
        }
        this.binding.playPauseButton.setOnClickListener {
            onRefreshClick(it)
        }
        this.binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * Each handler ignores the clicked view and sends only its own fixed Option; when no listener
     * is set, taps are dropped.
     */
    private fun onBackClick(view: View?) {
        this.listener?.onOptionSelected(Option.Back)
    }

    private fun onInfoClick(view: View?) {
        this.listener?.onOptionSelected(Option.Information)
    }

    private fun onShareClick(view: View?) {
        this.listener?.onOptionSelected(Option.Share)
    }

    private fun onDeleteClick(view: View?) {
        this.listener?.onOptionSelected(Option.Delete)
    }

    private fun onInboxClick(view: View?) {
        this.listener?.onOptionSelected(Option.Inbox)
    }

    private fun onDownloadClick(view: View?) {
        this.listener?.onOptionSelected(Option.Download)
    }

    private fun onRefreshClick(view: View?) {
        this.listener?.onOptionSelected(Option.Refresh)
    }

    private fun onCloseClick(view: View?) {
        this.listener?.onOptionSelected(Option.Close)
    }

}
