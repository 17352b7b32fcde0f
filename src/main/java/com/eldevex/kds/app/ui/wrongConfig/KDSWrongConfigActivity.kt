/*
 * Shows a wrong-configuration screen that explains the problem for the current config version,
 * shows the venue and terminal names, and lets the user log out through the presenter. Dependency
 * injection in onCreate has to run before anything uses the presenter or the event bus, because
 * those fields are lateinit. The activity subscribes to SessionExpiredEvent in onResume and
 * unsubscribes in onPause, so a session expiry only redirects to login while the screen is in the
 * foreground. Pressing back also goes to login, so the user never returns to an earlier screen.
 */
package com.eldevex.kds.app.ui.wrongConfig

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.kds.ui.BaseActivity
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.databinding.NoKdsAppActivityBinding
import com.eldevex.kds.app.ui.login.activity.LoginActivity
import app.kds.order.ConfigVersion
import event.SessionExpiredEvent
import eventbus.EventBusEvent
import eventbus.EventBusListener
import eventbus.EventBusService
import javax.inject.Inject
import wrongconfig.WrongConfigPresenter

class KDSWrongConfigActivity : BaseActivity(), EventBusListener {

    @Inject
    lateinit var presenter: WrongConfigPresenter

    @Inject
    lateinit var eventBusService: EventBusService

    lateinit var binding: NoKdsAppActivityBinding

    override fun showMessage(message: String) {
        //not used
    }

    override fun setupViews() {
        //not used
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities that sit above an existing login screen in the
     * task, and finish() removes this screen, so back from login cannot reopen it.
     */
    fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        finish()
    }

    /**
     * The only subscription made here is for SessionExpiredEvent in onResume, so every event that
     * is delivered sends the user to login.
     */
    override fun onEvent(event: EventBusEvent?) {
        val sessionEvent = event as SessionExpiredEvent
        navigateToLogin()
    }

    /**
     * Back is redirected to login instead of popping to the previous screen.
     */
    override fun onBackPressed() {
        navigateToLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoKdsAppActivityBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)

        // This must run before the next two lines, because the presenter field is lateinit and
        // would throw if read before injection.
        GoPOSKDSApplication.get().connectivityComponent.inject(this)
        basePresenter = presenter
        presenter.view = this

        binding.logoutButton.setOnClickListener {
            presenter.logout()
        }
    }

    override fun onPause() {
        super.onPause()

        eventBusService.unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()

        // This is evaluated on every resume, so it follows the current config version; exactly one
        // of the two info labels ends up visible.
        val configVersion = presenter.getConfigVersion()
        when(configVersion) {
            ConfigVersion.V1 -> {
                binding.wrongConfigV1InfoLabel.visibility = View.VISIBLE
                binding.wrongConfigV2InfoLabel.visibility = View.GONE
            }
            ConfigVersion.V2 -> {
                binding.wrongConfigV1InfoLabel.visibility = View.GONE
                binding.wrongConfigV2InfoLabel.visibility = View.VISIBLE
            }
        }

        val sessionManager = presenter.getSessionManager()
        // For example, venue "Main" and terminal "Kitchen" give "Main • Kitchen".
        val venueName = sessionManager.venueName + " \u2022 " + sessionManager.terminalName
        binding.venueNameLabel.text = venueName

        // This pairs with the unsubscribe in onPause, so the listener is registered only between
        // resume and pause.
        eventBusService.subscribe(SessionExpiredEvent::class.java, true, this)
    }
}
