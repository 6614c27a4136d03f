/*
 * Shows a dialog that adds a product to the cart with a unit count and, when the product has
 * packs, a pack count. The product comes from the constructor or, after the framework rebuilds the
 * fragment, from the state that onSaveInstanceState stores. The add button builds a Cart from the
 * two fields and hands it to FirstSetup.cartDAO.update. It then refreshes the add button either
 * through the list adapter and its image view or through the hosting product screen.
 */
package com.melretor.app.clickapps.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.melretor.app.clickapps.Activity_Product
import com.melretor.app.clickapps.R
import com.melretor.app.clickapps.adapter.Adapter_Product_View
import com.melretor.app.clickapps.api_model.Product
import com.melretor.app.clickapps.realm_model.Cart
import com.melretor.app.clickapps.utils.FirstSetup
import com.melretor.app.clickapps.utils.FlavorHelper
import com.google.android.material.textfield.TextInputLayout

class ChooseAmountDialog(mContext: Context?, product: Product?, val adapter: Adapter_Product_View?, val imageViewButton: ImageView?, productActivity: Activity_Product?) : DialogFragment() {
    var mContext: Context? = mContext
    lateinit var product: Product
    var productActivity: Activity_Product? = productActivity

    init {
        // Left uninitialized by the no-argument constructor; onCreateView checks this to choose
        // the restore path.
        if (product != null) this.product = product
    }

    /**
     * The framework rebuilds the dialog with this constructor after a rotation or a process
     * restore; onCreateView then takes the product back from the saved state, and the product
     * screen it is shown on (none on a product list) is the one refreshed after an add.
     */
    constructor() : this(null, null, null, null, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_add_cart_amount_selection, container)
        // Only a rebuilt dialog reaches this branch, and its saved state must hold the product or
        // the non-null assertions throw. The adapter and image view stay null here, so
        // updateButton goes through the product screen if one hosts the dialog.
        if (!this::product.isInitialized) {
            mContext = requireContext()
            product = savedInstanceState!!.getParcelable(STATE_PRODUCT)!!
            productActivity = activity as? Activity_Product
        }
        FirstSetup.cartDAO.finaAll()
        val nameTextView = view.findViewById<TextView>(R.id.nameTV)
        val addToCartButton = view.findViewById<LinearLayout>(R.id.addToCartButton)
        val singleET = view.findViewById<EditText>(R.id.singleET)
        val packET = view.findViewById<EditText>(R.id.packET)
        val packTIL = view.findViewById<TextInputLayout>(R.id.packTIL)
        val singleTIL = view.findViewById<TextInputLayout>(R.id.singleTIL)

        nameTextView.text = product.name

        // A null or blank unit name falls back to a fixed default hint; the pack hint below does
        // the same.
        val singlehint = if (product.unit_name == null || product.unit_name.trim().isEmpty()) "عدد" else product.unit_name
        singleTIL.hint = singlehint

        // A product with pack_number 0 gets no pack field, so packET stays empty and the pack
        // count below parses to 0.
        if(product.pack_number==0){
            packTIL.visibility = View.GONE
        } else {
            val packhint = if (product.pack_name == null || product.pack_name.trim().isEmpty()) "بسته" else product.pack_name
            packTIL.hint = packhint
            packTIL.visibility = View.VISIBLE
        }

        addToCartButton.setOnClickListener {
            // When the product is already in a basket, the click does nothing and the dialog stays
            // open.
            if (!isProductInAnyBasket()) {
                Toast.makeText(mContext, getString(R.string.added_to_your_cart), Toast.LENGTH_SHORT).show()
                val cart = Cart()
                // The new entry always goes to basket 1.
                cart.basketId = 1
                cart.product = product
                var singleNumber: Int
                // Empty, non-numeric or out-of-range input makes toInt throw and counts as 0. For
                // example, "3" gives 3, while "" and "12a" give 0; the pack count follows the same
                // rule.
                try {
                singleNumber = singleET.text.toString().toInt()
                } catch (e: Exception){
                    singleNumber = 0
                }
                cart.unitNumber = singleNumber

                var packNumber: Int
                try {
                    packNumber = packET.text.toString().toInt()
                } catch (e: Exception){
                    packNumber = 0
                }
                cart.packNumber = packNumber
                FirstSetup.cartDAO.update(cart)
                updateButton(true)
                dismiss()
            }
        }
        return view
    }

    /**
     * The list adapter is used only when both it and the button's image view were given. Otherwise
     * the product screen, if there is one, updates its own button, and with neither nothing
     * changes.
     */
    private fun updateButton(added: Boolean) {
        if (adapter != null && imageViewButton != null) {
            FirstSetup.cartDAO.finaAll()
            adapter.updateButton(added, imageViewButton)
        } else if (productActivity != null) {
            productActivity?.updateButton(added)
        }
    }

    /**
     * Returns false at once for the delta flavor, so there the same product can be added again.
     * Otherwise it compares the product id against every entry in FirstSetup.carts.
     */
    private fun isProductInAnyBasket(): Boolean {
        if (FlavorHelper.isDelta()) return false
        val baskets = FirstSetup.carts
        for (i in baskets.indices)
            if (baskets[i].product.id == product.id)
                return true
        return false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the product so that the rebuilt dialog can read it back in onCreateView.
        outState.putParcelable(STATE_PRODUCT, product)
    }

    companion object {
        private const val TAG = "DeltaColorsDialog"
        private const val STATE_PRODUCT = "product"
    }
}
