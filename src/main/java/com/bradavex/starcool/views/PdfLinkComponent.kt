/*
 * Inflates an image-pair layout into a ConstraintLayout and turns a tap anywhere on its root into
 * a call to the onClicked callback. All four constructors run the same inflation, so the binding
 * and click listener exist however the view is created. setLanguage reveals the left image and
 * fills it with the given language's icon.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradavex.starcool.model.Language

import app.databinding.ImagePairBinding

class PdfLinkComponent : ConstraintLayout {

    private var binding: ImagePairBinding? = null
    /**
     * When this is null, taps are received but nothing happens.
     */
    var onClicked: (() -> Unit)? = null

    constructor(ctx: Context) : super(ctx) {
        // Uses the View's context property, which the super constructor has set from ctx.
        inflateBinding(context = context)
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        inflateBinding(context = context)
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx, attrs, defStyleAttr
    ) {
        inflateBinding(context = context)
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        ctx, attrs, defStyleAttr, defStyleRes
    ) {
        inflateBinding(context = context)
    }

    private fun inflateBinding(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImagePairBinding.inflate(inflater, this, true)
        // The listener is attached once at inflation. Reassigning onClicked later takes effect
        // because handleClick reads the property on each tap.
        binding?.root?.setOnClickListener { handleClick() }
    }

    private fun handleClick() {
        onClicked?.let { it() }
    }

    /**
     * Makes the left image visible before setting the icon, so it shows even if the layout starts
     * it hidden.
     */
    fun setLanguage(language: Language) {
        binding?.leftImage?.visibility = View.VISIBLE
        binding?.leftImage?.setImageResource(language.icon)
    }

}
