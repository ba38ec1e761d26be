/*
 * Turns a tree of Content model nodes into styled Android text by appending to a builder the
 * caller supplies. renderContents walks a list and hands each node to renderContent, which
 * dispatches by type to a render method. Those methods may recurse back into renderContents for
 * their children, often into a fresh builder that is then appended under a wrapping span. Lists
 * and headings raise the shared indentLevel before rendering their children and lower it
 * afterwards, so nested lists get their margin from the running sum. Images are drawn only when
 * the loader already holds a cached bitmap, and taps on links go to onLinkClick.
 */
package com.bradavex.starcool.ui

import android.content.Context
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.ITALIC
import android.graphics.Typeface.NORMAL
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.AlternativeText
import com.bradavex.starcool.model.BlockImage
import com.bradavex.starcool.model.Content
import com.bradavex.starcool.model.Emphasis
import com.bradavex.starcool.model.EmphasisType
import com.bradavex.starcool.model.Heading
import com.bradavex.starcool.model.InlineImage
import com.bradavex.starcool.model.Item
import com.bradavex.starcool.model.Link
import com.bradavex.starcool.model.ListBullet
import com.bradavex.starcool.model.ListNumbered
import com.bradavex.starcool.model.NoAlternativeText
import com.bradavex.starcool.model.Paragraph
import com.bradavex.starcool.model.Section
import com.bradavex.starcool.model.TextBold
import com.bradavex.starcool.model.TextItalic
import com.bradavex.starcool.model.TextPlain
import com.bradavex.starcool.util.ClickableUrlSpan
import com.bradavex.starcool.views.dpToPx
import com.bradavex.starcool.views.fitDrawableToScreen
import com.bradavex.starcool.views.getThemeColor
import com.bradavex.starcool.views.throwFatal
import timber.log.Timber

/**
 * The link callback is read from this property when a link is tapped, not when it is rendered, so
 * reassigning onLinkClick also affects links that were already rendered.
 */
class ContentRenderingEngine(
    var context: Context,
    private val imageLoader: ImagesLoader,
    var onLinkClick: ((url: String) -> Unit)? = null
) {

    /**
     * Running left margin in pixels for list items. Each list adds its indent before its items and
     * subtracts it after, so a bullet list inside a numbered list renders at 30 + 30 = 60.
     */
    var indentLevel = 0

    /**
     * BULLET_INDENT serves both as the list margin step and as the gap between the bullet and the
     * text. NUMBERED_INDENT is the extra margin for wrapped lines of a numbered item.
     */
    companion object {
        const val BULLET_INDENT = 30
        const val LIST_INDENT = 30
        const val IMAGE_SIZE_DP = 25
        const val NUMBERED_INDENT = 36
    }

    /**
     * The NORMAL style span is exclusive at both ends, so text appended right after it does not
     * pick up the span.
     */
    private fun appendStyledText(value: String, builder: SpannableStringBuilder) {
        val spannable = SpannableString(value)
        spannable.setSpan(
            StyleSpan(NORMAL),
            0, value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannable)
    }

    fun renderAlternativeText(alternativeText: AlternativeText, builder: SpannableStringBuilder) {
        appendStyledText(alternativeText.value, builder)
    }

    /**
     * Draws the image on its own line as a newline, a two-space placeholder and another newline,
     * with the ImageSpan covering only the second space (offsets 1 to 2). Only getCached is
     * consulted, so an image that has not been loaded yet shows its alternative text instead.
     * NoAlternativeText shows nothing at all.
     */
    fun renderBlockImage(image: BlockImage, builder: SpannableStringBuilder) {
        val value = image.alternativeText
        val cachedBitmap = imageLoader.getCached(image.url)

        // imageResult is the builder returned by also, so it is null only when no cached bitmap
        // exists.
        val imageResult = cachedBitmap?.let { bmp ->
            builder
                .append("\n")
                .also {
                    val objectReplace = SpannableString("  ")
                    val drawable = bmp.toDrawable(context.resources)
                    drawable.fitDrawableToScreen()
                    objectReplace.setSpan(ImageSpan(drawable), 1, 2, 1)
                    builder.append(objectReplace)
                    builder.append("\n")
                }
        }
        if (imageResult == null && value is AlternativeText) {
            appendStyledText(value.value, builder)
        }
    }

    /**
     * Emphasis is split by type into the bold and italic renderers, which accept only TextPlain
     * and Paragraph children. A Section node goes to throwFatal instead of being rendered.
     */
    fun renderContent(content: Content, spannableStringBuilder: SpannableStringBuilder) {
        when (content) {
            is ListBullet -> renderListBullet(content, spannableStringBuilder)
            is ListNumbered -> renderListNumbered(content, spannableStringBuilder)
            is Paragraph -> renderParagraph(content, spannableStringBuilder)
            is TextBold -> renderTextBold(content, spannableStringBuilder)
            is TextItalic -> renderTextItalic(content, spannableStringBuilder)
            is TextPlain -> renderPlainText(content, spannableStringBuilder)
            is AlternativeText -> renderAlternativeText(content, spannableStringBuilder)
            is NoAlternativeText -> Unit
            is Emphasis -> {
                when (content.emphasisType) {
                    EmphasisType.BOLD ->
                        renderBoldContents(content.value, spannableStringBuilder)
                    EmphasisType.ITALIC ->
                        renderItalicContents(content.value, spannableStringBuilder)
                }
            }
            is Heading -> renderHeading(content, spannableStringBuilder)
            is BlockImage -> renderBlockImage(content, spannableStringBuilder)
            is InlineImage -> renderInlineImage(content, spannableStringBuilder)
            is Item -> renderItem(content, spannableStringBuilder)
            is Link -> renderLink(content, spannableStringBuilder)
            is Section -> throwFatal("Multi level sections are not supported.")
        }
    }

    /**
     * Children are appended in list order, and an empty list appends nothing.
     */
    fun renderContents(
        content: List<Content>,
        spannableStringBuilder: SpannableStringBuilder,
    ) {
        content.forEach { element ->
            renderContent(element, spannableStringBuilder)
        }
    }

    /**
     * Children are rendered into a separate builder so the margin span covers exactly the
     * heading's own text. That margin is content.level pixels. While the children render,
     * indentLevel is raised by the level, so a list inside a level-2 heading starts at 2 + 30 =
     * 32. No newline is appended here.
     */
    fun renderHeading(content: Heading, builder: SpannableStringBuilder) {
        indentLevel += content.level
        val spannableStringBuilder = SpannableStringBuilder()
        renderContents(content.value, spannableStringBuilder)
        builder.append(
            spannableStringBuilder,
            LeadingMarginSpan.Standard(content.level),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        indentLevel -= content.level
    }

    /**
     * The image stays inline with the text, with no newlines around it, and is scaled to a fixed
     * IMAGE_SIZE_DP square converted to pixels. Without a cached bitmap it falls back to the
     * alternative text, as block images do.
     */
    fun renderInlineImage(image: InlineImage, builder: SpannableStringBuilder) {
        val value = image.alternativeText
        val cachedBitmap = imageLoader.getCached(image.url)
        val imageResult = cachedBitmap?.let { bmp ->
            val objectReplace = SpannableString("  ")
            val drawable = bmp.toDrawable(context.resources)
            val px = dpToPx(IMAGE_SIZE_DP)
            drawable.setBounds(0, 0, px, px)
            objectReplace.setSpan(ImageSpan(drawable), 1, 2, 1)
            builder.append(objectReplace)
        }

        if (imageResult == null && value is AlternativeText) {
            appendStyledText(value.value, builder)
        }
    }

    /**
     * The trailing newline ends the item's paragraph, so the paragraph spans that lists attach
     * apply to this item alone.
     */
    fun renderItem(content: Item, builder: SpannableStringBuilder) {
        renderContents(content.value, builder)
        builder.append("\n")
    }

    /**
     * The children are rendered and then flattened with toString. Only their characters survive,
     * so styles from child spans are lost and an inline image's placeholder becomes plain spaces.
     * The clickable span then covers the whole link text.
     */
    fun renderLink(link: Link, builder: SpannableStringBuilder) {
        val linkText = SpannableStringBuilder()
        renderContents(link.value, linkText)
        val linkTextString = linkText.toString()
        val spannable = SpannableString(linkTextString)

        // Apply the clickable URL Span.
        val urlSpan = ClickableUrlSpan(link.url) { this.onLinkClick?.invoke(it) }
        spannable.setSpan(urlSpan, 0, linkTextString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Append to the main builder
        builder.append(spannable)
    }

    /**
     * Each item is rendered into its own builder, wrapped in a LeadingMarginSpan at the current
     * indentLevel, and appended under a BulletSpan. On API 28 and up the bullet also gets a radius
     * of 12.
     */
    fun renderListBullet(content: ListBullet, builder: SpannableStringBuilder) {
        this.indentLevel += BULLET_INDENT
        ContextCompat.getColor(context, R.color.bullet_color)

        for (item: Item in content.value) {
            val itemContent = SpannableStringBuilder()
            this.renderItem(item, itemContent)
            val spannableContent = SpannableStringBuilder()
            spannableContent.append(
                itemContent,
                LeadingMarginSpan.Standard(indentLevel),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The marker color is looked up again for each item.
            val markerColor = getThemeColor(context, R.color.list_marker_color)
            builder.append(
                spannableContent,
                // gap width, bullet color, bullet radius (the radius needs API 28)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) BulletSpan(
                    BULLET_INDENT,
                    markerColor,
                    12,
                ) else BulletSpan(BULLET_INDENT, markerColor),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        this.indentLevel -= BULLET_INDENT
    }

    /**
     * Numbering starts at firstNumber and goes up by one per item. Each item's prefix is styled
     * bold and in the marker color over "$index." only, leaving out the trailing space, so index
     * 10 styles 3 characters.
     */
    fun renderListNumbered(content: ListNumbered, builder: SpannableStringBuilder) {
        var index = content.firstNumber
        this.indentLevel += LIST_INDENT
        content.value.forEach { item: Item ->
            val spannableStringBuilder = SpannableStringBuilder("$index. ")
            this.renderItem(item, spannableStringBuilder)
            spannableStringBuilder.setSpan(
                StyleSpan(BOLD),
                0,
                "$index.".length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(getThemeColor(context, R.color.list_marker_color)),
                0,
                "$index.".length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            // The first line starts at indentLevel and wrapped lines at indentLevel +
            // NUMBERED_INDENT, so continuation text lines up past the number. A top-level list
            // uses 30 and 66.
            builder.append(
                spannableStringBuilder,
                LeadingMarginSpan.Standard(indentLevel, indentLevel + NUMBERED_INDENT),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            println(item.value)
            index += 1
        }
        this.indentLevel -= LIST_INDENT
    }

    /**
     * Appends the children and then a newline, with no margin of its own.
     */
    fun renderParagraph(content: Paragraph, builder: SpannableStringBuilder) {
        renderContents(content.value, builder)
        builder.append("\n")
    }

    fun renderPlainText(plain: TextPlain, builder: SpannableStringBuilder) {
        appendStyledText(plain.value, builder)
    }

    /**
     * Styles a TextPlain found inside bold Emphasis, while renderTextBold handles the TextBold
     * node type.
     */
    fun renderBoldPlainText(plain: TextPlain, builder: SpannableStringBuilder) {
        val spannable = SpannableString(plain.value)
        spannable.setSpan(
            StyleSpan(BOLD),
            0, plain.value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannable)
    }

    /**
     * Styles a TextPlain found inside italic Emphasis, as the italic counterpart of
     * renderBoldPlainText.
     */
    fun renderItalicPlainText(plain: TextPlain, builder: SpannableStringBuilder) {
        val spannable = SpannableString(plain.value)
        spannable.setSpan(
            StyleSpan(ITALIC),
            0, plain.value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannable)
    }

    fun renderTextBold(plain: TextBold, builder: SpannableStringBuilder) {
        val spannable = SpannableString(plain.value)
        spannable.setSpan(
            StyleSpan(BOLD),
            0, plain.value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannable)
    }

    /**
     * Nested Paragraphs are flattened. Their children are rendered bold, but unlike
     * renderParagraph no newline is appended. Any other node type is logged and skipped.
     */
    fun renderBoldContents(content: List<Content>, builder: SpannableStringBuilder) {
        content.forEach { component: Content ->
            when (component) {
                is TextPlain -> renderBoldPlainText(component, builder)
                is Paragraph -> renderBoldContents(component.value, builder)
                else -> Timber.e("Trying to render a bold component that is not a text")
            }
        }
    }

    fun renderTextItalic(plain: TextItalic, builder: SpannableStringBuilder) {
        val spannable = SpannableString(plain.value)
        spannable.setSpan(
            StyleSpan(ITALIC),
            0, plain.value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannable)
    }

    /**
     * Mirrors renderBoldContents with ITALIC: nested Paragraphs are flattened without a newline,
     * and any other node type is logged and skipped.
     */
    fun renderItalicContents(content: List<Content>, builder: SpannableStringBuilder) {
        content.forEach { component: Content ->
            when (component) {
                is TextPlain -> renderItalicPlainText(component, builder)
                is Paragraph -> renderItalicContents(component.value, builder)
                else -> Timber.e("Trying to render an italic component that is not a text")
            }
        }
    }
}
