/*
 * Shows the text returned by getInAppLog in logTV, and gives Context extensions that build and
 * start an intent for this screen.
 */
package com.melretor.app.clickapps.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melretor.app.clickapps.databinding.ActivityDeveloperBinding
import com.melretor.app.clickapps.utils.BaseActivity
import com.melretor.app.clickapps.utils.getInAppLog

class DeveloperActivity : BaseActivity() {

    /**
     * Nullable backing field set in onCreate; the binding getter throws if it is read before that
     * assignment.
     */
    private var _binding: ActivityDeveloperBinding? = null
    private val binding: ActivityDeveloperBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDeveloperBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.logTV.text = getInAppLog()

        binding.uploadButton.setOnClickListener {
        }
    }

    companion object {
        /**
         * These extensions are declared in the companion, so callers need the companion in scope,
         * such as by importing DeveloperActivity.Companion.startIntent.
         */
        fun Context.getIntent(): Intent {
            return Intent(this, DeveloperActivity::class.java)
        }

        fun Context.startIntent() {
            this.startActivity(getIntent())
        }
    }
}
