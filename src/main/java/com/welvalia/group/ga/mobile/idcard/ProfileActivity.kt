/*
 * Shows the profile screen, choosing between a signed-in view with the username and a sign-out
 * button and a sign-in view, based on AppPrefs.isLogin and the OAuth data held in DataProvider.
 * onCreate inflates the binding, picks the layout, wires link handling for the disclosure and
 * privacy texts, then attaches button listeners. The binding must be set before isProfileLayout or
 * setListeners run. Sign-in hands off to LoginActivity with a profile flag. Sign-out, after
 * confirmation, clears both stores and restarts MainActivity.
 */
package com.welvalia.group.ga.mobile.idcard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.welvalia.group.ga.mobile.Activity.NoticeDisclosureActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.ActivityProfileBinding
import com.welvalia.group.ga.mobile.helpers.AlertUtils
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.helpers.GLICLinkMovementMethod
import com.welvalia.group.ga.mobile.Activity.MainActivity

class ProfileActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityProfileBinding

    /**
     * Only the signed-in branch hides biometricLayout; the signed-out branch leaves it at whatever
     * visibility it already has.
     */
    private fun isProfileLayout(isProfile: Boolean) {
        if (isProfile) {
            binding.userProfileLayout.visibility = View.VISIBLE
            binding.signinLayout.visibility = View.GONE
            binding.signoutBtn.visibility = View.VISIBLE
            binding.biometricLayout.visibility = View.GONE

        } else {
            binding.userProfileLayout.visibility = View.GONE
            binding.signinLayout.visibility = View.VISIBLE
            binding.signoutBtn.visibility = View.GONE
        }
    }

    private fun setListeners() {
        // Goes through the overridden onBackPressed, so Done simply finishes this screen.
        binding.doneBtn.setOnClickListener { onBackPressed() }

        binding.signinBtn.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra(LoginActivity.INTENT_DATA_IS_PROFILE, true)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so backing out of login does not
            // return here.
            finish()
        }

        binding.signoutBtn.setOnClickListener {

                // Nothing is cleared until the user picks the sign-out button in this
                // confirmation; cancel only dismisses the dialog.
                AlertUtils.alertDialog(
                    this, getString(R.string.logout_title),
                    getString(R.string.logout_message), click = {
                        AlertUtils.negativeButton(
                            this,
                            getString(R.string.signout_text),
                            click = { _ ->
                                AppPrefs.clearAll()
                                DataProvider.clearAll()
                                val intent = Intent(
                                    applicationContext,
                                    MainActivity::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()

                            })

                        AlertUtils.positiveButton(
                            this,
                            getString(R.string.cancel_text),
                            { dialog ->
                                dialog.dismiss()
                            })

                        this.show()

                    }
                )

        }
    }

    /**
     * Overridden without calling super, so back always just finishes this activity.
     */
    override fun onBackPressed() {
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Forces the window to fill the screen in both directions whatever size the theme would
        // give it.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Both checks must pass; if isLogin is true but the OAuth data is null, the sign-in layout
        // is shown instead.
        if (AppPrefs.isLogin && DataProvider.apigeeOAuthData != null) {
            isProfileLayout(true)
            // The non-null check on the line above is what the !! relies on.
            var username = DataProvider.apigeeOAuthData!!.glicUsername
            binding.usernameText.text = username
        } else {
            isProfileLayout(false)
        }


        // Each tapped link in the disclosure text opens NoticeDisclosureActivity with the tapped
        // URL under the extra key "url".
        binding.legalDisclosuresMessage.movementMethod =
            GLICLinkMovementMethod.newInstance().apply {
                setOnLinkClickListener { _, url ->
                    val openUrl = Intent(baseContext, NoticeDisclosureActivity::class.java)
                    openUrl.putExtra("url", url)
                    startActivity(openUrl)
                    true
                }
            }

        // Same handling as the disclosure text, applied to the privacy policy text.
        binding.viewPrivacyPolicy.movementMethod =
            GLICLinkMovementMethod.newInstance().apply {
                setOnLinkClickListener { _, url ->
                    val openUrl = Intent(baseContext, NoticeDisclosureActivity::class.java)
                    openUrl.putExtra("url", url)
                    startActivity(openUrl)
                    true
                }
            }

        // Called last so the listeners attach to views from the binding created above.
        setListeners()
    }
}
