/*
 * Shows a yes/no confirmation dialog whose title, button labels and optional description come from
 * the constructor, with string resources used for any left null. onCreate fills the layout and
 * attaches whichever click listeners the two listener fields hold at that moment.
 */
package com.melretor.app.clickapps.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import com.melretor.app.clickapps.R

class ConfirmationDialog : Dialog {
    var title: String? = null
    var positive: String? = null
    var negative: String? = null
    var description: String? = null
    /**
     * The default positive action shows a placeholder toast and closes the dialog; the default
     * negative action only closes it.
     */
    private var positiveListener: View.OnClickListener? = View.OnClickListener {
        Toast.makeText(context, context.getString(R.string.placeholder), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    private var negativeListener = View.OnClickListener { dismiss() }

    constructor(
        context: Context,
        title: String? = null,
        positive: String? = null,
        negative: String? = null,
        description: String? = null
    ) : super(context) {
        this.title = title
        this.positive = positive
        this.negative = negative
        this.description = description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_layout)
        // Lays the dialog out right-to-left whatever the device locale is.
        window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL

        val titleTextView = findViewById<TextView>(R.id.titleTV)
        val descriptionTextView = findViewById<TextView>(R.id.descriptionTV)
        val positiveButton = findViewById<TextView>(R.id.positiveButton)
        val negativeButton = findViewById<TextView>(R.id.negativeButton)

        titleTextView.text = title ?: context.getString(R.string.are_you_sure)
        positiveButton.text = positive ?: context.getString(R.string.yes)
        negativeButton.text = negative ?: context.getString(R.string.no)

        // A null description hides its view entirely, so it takes no space in the layout.
        if (description != null) {
            descriptionTextView.text = description
            descriptionTextView.visibility = View.VISIBLE
        } else
            descriptionTextView.visibility = View.GONE

        // The listeners are read here, when the dialog is first created on show; a listener
        // assigned after this point is not attached to the buttons.
        positiveButton.setOnClickListener(positiveListener)
        negativeButton.setOnClickListener(negativeListener)
    }

    fun positiveAction(onClickListener: View.OnClickListener?) {
        positiveListener = onClickListener
        dismiss()
    }

    fun negativeAction(onClickListener: View.OnClickListener) {
        negativeListener = onClickListener
        dismiss()
    }
}
