/*
 * Shows a dialog that adds a product to the cart with two colors picked from two spinners. The
 * product comes from the constructor or, after the framework rebuilds the fragment, from the state
 * saved in onSaveInstanceState. The spinner listeners write each choice into two local variables,
 * which the add button's click handler reads. FirstSetup.cartDAO first checks whether that product
 * and color pair is already in the cart; only if it is not does a new Cart for basket 1 go to
 * cartDAO.update.
 */
package com.melretor.app.clickapps.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.melretor.app.clickapps.R
import com.melretor.app.clickapps.api_model.Product
import com.melretor.app.clickapps.realm_model.Cart
import com.melretor.app.clickapps.utils.FirstSetup

class DeltaColorsDialog(
    mContext: Context?,
    product: Product?
) : DialogFragment() {
    var mContext: Context? = mContext
    lateinit var product: Product

    init {
        // Left uninitialized by the no-argument constructor, which onCreateView detects in order
        // to restore the product.
        if (product != null) this.product = product
    }

    /**
     * The framework rebuilds the dialog with this constructor after a rotation or a process
     * restore; onCreateView then takes the product back from the saved state.
     */
    constructor() : this(null, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_add_cart_delta, container)
        // Only a rebuilt dialog reaches this branch, and its saved state must hold the product or
        // the non-null assertions throw.
        if (!this::product.isInitialized) {
            mContext = requireContext()
            product = savedInstanceState!!.getParcelable(STATE_PRODUCT)!!
        }
        FirstSetup.cartDAO.finaAll()
        val nameTextView = view.findViewById<TextView>(R.id.nameTV)
        val spinner1 = view.findViewById<Spinner>(R.id.spinner1)
        val spinner2 = view.findViewById<Spinner>(R.id.spinner2)
        val addToCartButton = view.findViewById<LinearLayout>(R.id.addToCartButton)
        nameTextView.text = product.name

        // Both colors stay empty strings until a spinner reports a selection, and the click
        // handler sends whatever values they hold at that moment.
        var color1 = ""
        var color2 = ""

        spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // With a null adapter view, the ?. call yields null and toString turns it into the
                // text "null"; the second spinner behaves the same way.
                color1 = adapterView?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        spinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                color2 = adapterView?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        addToCartButton.setOnClickListener {

            // The same product may sit in the cart several times with different color pairs. Only
            // an identical product id and color pair is refused, and then the dialog stays open
            // and shows a message.
            if (!FirstSetup.cartDAO.isDeltaColoredProductInCart(product.id, color1, color2)) {
                Toast.makeText(mContext, getString(R.string.added_to_your_cart), Toast.LENGTH_SHORT)
                    .show()
                val cart = Cart()
                cart.basketId = 1
                cart.product = product
                cart.deltaColor1 = color1
                cart.deltaColor2 = color2
                // Unlike the amount dialog, this one refreshes no list or screen button after the
                // add.
                FirstSetup.cartDAO.update(cart)
                dismiss()
            } else
                Toast.makeText(
                    mContext,
                    getString(R.string.product_already_in_cart_delta),
                    Toast.LENGTH_SHORT
                ).show()

        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the product for the restore path in onCreateView.
        outState.putParcelable(STATE_PRODUCT, product)
    }

    companion object {
        private const val TAG = "DeltaColorsDialog"
        private const val STATE_PRODUCT = "product"
    }
}
