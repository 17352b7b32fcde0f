/*
 * Shows the terminal-disabled screen and forwards its two buttons to TerminalDisabledPresenter.
 * Construction inflates the binding, injects the presenter through the application component and
 * sets itself as the presenter's view, then wires the activate and logout buttons. The static
 * onActivateClick reaches the same activate path for an external click dispatcher.
 */
package com.eldevex.kds.app.ui.home.dialog.terminalDisabled

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.databinding.TerminalDisabledDialogBinding
import javax.inject.Inject
import app.ui.terminal.TerminalDisabledPresenter

class TerminalDisabledDialog(context: Context, attributeSet: AttributeSet?)
    : FrameLayout(context, attributeSet, 0) {
    companion object {
        /**
         * Click dispatcher entry (ViewClickDispatcher kind 4): the activate button.
         */
        @JvmStatic
        fun onActivateClick(dialog: TerminalDisabledDialog, view: android.view.View) {
            dialog.onActivateClick()
        }
    }


    @Inject
    lateinit var presenter: TerminalDisabledPresenter

    val binding: TerminalDisabledDialogBinding = TerminalDisabledDialogBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Injection runs before the listeners are set, so presenter is ready before any click can
     * reach it.
     */
    init {
        injectDependencies()
        initListeners()
    }

    private fun injectDependencies() {
        GoPOSKDSApplication.get().appComponent.inject(this)
        presenter.view = this
    }

    private fun initListeners() {
        binding.activateTerminalButton.setOnClickListener { onActivateClick() }
        binding.logoutButton.setOnClickListener { onLogoutClick() }
    }

    private fun onActivateClick() {
        presenter.activateTerminal()
    }

    private fun onLogoutClick() {
        presenter.logout()
    }
}
