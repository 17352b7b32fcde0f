/*
 * Settings row with two radio buttons that choose whether order-change notifications use the
 * default sound or a user-picked ringtone. The default radio writes its choice to SettingsStorage
 * as soon as it becomes checked. The user radio instead builds a notification ringtone picker
 * intent and hands it to the registered RingtonePickCallback rather than starting it itself.
 * refreshSetting reloads the stored choice into the radios and raises ignoreChanges for 100 ms, so
 * those programmatic changes save nothing and open no picker. Injection and listener setup are
 * skipped in the layout editor.
 */
package com.eldevex.kds.app.ui.settings.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.media.RingtoneManager
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.kds.order.ActivityType
import settings.SettingKey
import app.util.ColorUtils
import com.eldevex.kds.app.GoPOSKDSApplication
import com.eldevex.kds.app.R
import com.eldevex.kds.app.databinding.OrderChangeNotificationSoundBinding
import com.eldevex.kds.data.persistence.storage.SettingsStorage
import javax.inject.Inject

class OrderChangeNotificationSoundView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    companion object {
        var PICK_SOUND_REQUEST_CODE: Int = 3123

        /**
         * Click dispatcher entry (ViewClickDispatcher kind 9): runs the user radio's own listener.
         */
        @JvmStatic
        fun onUserRadioClick(view: OrderChangeNotificationSoundView, clicked: android.view.View) {
            // performClick fires the user radio's OnClickListener, so the same ignoreChanges guard
            // and picker flow apply.
            view.binding.userRadioButton.performClick()
        }

    }

    @Inject
    lateinit var settingsStorage: SettingsStorage

    /**
     * Both listeners check this guard first; it is true while refreshSetting is applying stored
     * values.
     */
    var ignoreChanges = false
    private val binding: OrderChangeNotificationSoundBinding

    private var callback: RingtonePickCallback? = null

    init {
        binding = OrderChangeNotificationSoundBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Injection must come before refreshSetting at the end of this block, since that call
        // reads the lateinit settingsStorage.
        if (!isInEditMode) {

            // injection
            GoPOSKDSApplication.get().getComponent()!!.inject(this)

            // bind events
            binding.defaultRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (ignoreChanges) return@setOnCheckedChangeListener
                // Only the checked transition saves: it clears the stored user sound and sets the
                // mode to DEFAULT_SOUND. Unchecking, which happens when the user radio is
                // selected, writes nothing.
                if (isChecked) {
                    settingsStorage.saveSetting(
                        null,
                        SettingKey.USER_ORDER_CHANGE_NOTIFICATION_SOUND,
                        true
                    )
                    settingsStorage.saveSetting(
                        ActivityType.DEFAULT_SOUND,
                        SettingKey.ORDER_CHANGE_NOTIFICATION_SOUND,
                        true
                    )
                }
            }
            binding.userRadioButton.setOnClickListener {
                if (ignoreChanges) return@setOnClickListener
                // Nothing here stores USER mode or a URI. The receiver of the intent with
                // PICK_SOUND_REQUEST_CODE has to start the picker and save its result.
                if (binding.userRadioButton.isChecked) {
                    val pickIntent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    pickIntent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                    pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                    val prevUri =
                        settingsStorage.getStringSetting(SettingKey.USER_ORDER_CHANGE_NOTIFICATION_SOUND)
                    // Pre-selects the previously stored sound in the picker when one exists; a
                    // null or empty value leaves the picker with no current choice.
                    if (prevUri != null && prevUri.isNotEmpty()) pickIntent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Uri.parse(prevUri)
                    )

                    // With no callback set, the tap does nothing beyond checking the radio.
                    callback?.onRingtonePicked(PICK_SOUND_REQUEST_CODE, pickIntent)
                }
            }

            val colors = intArrayOf(
                ColorUtils.getColor(context, R.color.gray_600),
                ColorUtils.getColor(context, R.color.secondary_color)
            )
            // The first matching state wins: unchecked buttons get gray_600 and checked ones get
            // secondary_color.
            val colorList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ), colors
            )
            binding.userRadioButton.buttonTintList = colorList
            binding.defaultRadioButton.buttonTintList = colorList
            refreshSetting()
        }
    }

    fun refreshSetting() {
        ignoreChanges = true
        // Any stored value other than DEFAULT_SOUND or USER, including null, leaves both radios as
        // they are.
        when (
            settingsStorage.getEnumSetting(
                ActivityType::class.java,
                SettingKey.ORDER_CHANGE_NOTIFICATION_SOUND
            )
        ) {
            ActivityType.DEFAULT_SOUND -> {
                binding.defaultRadioButton.isChecked = true
            }
            ActivityType.USER -> {
                binding.userRadioButton.isChecked = true
            }
        }
        // The flag is lowered after a delay rather than immediately, so a change arriving within
        // those 100 ms is ignored as well.
        postDelayed({
            ignoreChanges = false
        }, 100)
    }

    fun setCallback(callback: RingtonePickCallback) {
        this.callback = callback
    }

    interface RingtonePickCallback {
        fun onRingtonePicked(
            requestCode: Int,
            intent: Intent
        )
    }
}
