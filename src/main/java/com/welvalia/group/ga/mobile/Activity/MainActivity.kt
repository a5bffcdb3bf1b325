/*
 * Home screen that shows a list menu and, at launch, tries to restore a kept login. When AppPrefs
 * says the member is logged in and BiometricHelper holds an encrypted password and IV, the stored
 * credentials are unlocked either through the biometric prompt (results arrive in
 * onAuthenticationSucceeded) or the device credential screen (results arrive in onActivityResult),
 * both under request code 2. The decrypted username and password are then exchanged for a token by
 * storedCredentialsCheck. Separately, onCreate requests a client-credential token and checks
 * server maintenance status. Each request shows the shared progress bar and grey overlay and hides
 * them in its callback.
 */
package com.welvalia.group.ga.mobile.Activity

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.UserNotAuthenticatedException
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Adapter.ListAdapter
import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.RateThisApp
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityMainBinding
import com.welvalia.group.ga.mobile.helpers.AlertUtils
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.BiometricHelper
import com.welvalia.group.ga.mobile.helpers.BiometricListeners
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.helpers.KeyStoreManager
import com.welvalia.group.ga.mobile.idcard.IDCardListActivity
import com.welvalia.group.ga.mobile.idcard.LoginActivity
import com.welvalia.group.ga.mobile.idcard.OauthGenerator
import com.welvalia.group.ga.mobile.idcard.ProfileActivity
import com.welvalia.group.ga.mobile.interfaces.OauthTokenGenerator
import com.welvalia.group.ga.mobile.views.Iconview
import com.welvalia.member.client.authlibrary.ApigeeFault
import com.welvalia.member.client.authlibrary.ApigeeFaultType
import com.welvalia.member.client.authlibrary.ApigeeOAuthGenerateResponse
import com.welvalia.member.client.infrastructure.ClientError
import com.welvalia.member.client.infrastructure.ServerError
import com.welvalia.member.client.infrastructure.ServerException
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.distribute.Distribute
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

/**
 * Implements BiometricListeners so that BiometricHelper reports prompt outcomes back to this
 * activity.
 */
class MainActivity : AppCompatActivity(), BiometricListeners {

    private lateinit var binding: ActivityMainBinding
    private lateinit var biometricHelper: BiometricHelper
    private lateinit var stateController: StateController
    private lateinit var mAdapter: ListAdapter
    private lateinit var greyOutLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var profileIcon: Iconview
    /**
     * Its movement method is set in onCreate so that links in its text can be tapped.
     */
    lateinit var contactUs: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupAppCenter()
        // The manager, the main-thread executor and this listener are assigned before
        // setupBiometricPromptAndInfo is called, so prompt callbacks run on the UI thread and
        // reach this activity.
        biometricHelper = BiometricHelper(this)
        biometricHelper.biometricManager = BiometricManager.from(this)
        biometricHelper.executor = ContextCompat.getMainExecutor(this)
        biometricHelper.biometricListener = this
        biometricHelper.setupBiometricPromptAndInfo(fragmentActivity = this)
        greyOutLayout = findViewById(R.id.greyOutLayout)
        progressBar = findViewById(R.id.progressBar4)
        profileIcon = findViewById<Iconview>(R.id.profileIcon)
        profileIcon.setText(R.string.fa_profile)
        profileIcon.setOnClickListener {
            val intent = Intent(this, ProfileActivity::class.java)
            startActivity(intent)
        }
        contactUs = findViewById<TextView>(R.id.contact_us)
        contactUs.movementMethod = LinkMovementMethod.getInstance()
        // The non-null assertion throws if getInstance returns null, so every later use of
        // stateController can assume a live instance.
        stateController = StateController.getInstance(this)!!

        // Two decorations end up on the list: this divider with the item_decorator drawable, and a
        // default vertical divider added below.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(baseContext, R.drawable.item_decorator)!!
        divider.setDrawable(drawable)
        recyclerView.addItemDecoration(divider)



        // Tells RecyclerView that content changes do not resize the view itself, so
        // notifyDataSetChanged in onResume does not force a full relayout of the parent.
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        // In single-item-list mode a tap passes its row position to moveToNex, which maps
        // positions 0 to 3 to screens. Long presses are ignored.
        mAdapter = ListAdapter(
            this,
            ListAdapter.ListType.MSingleItemList,
            object : ListAdapter.ClickListener {
                override fun onItemClicked(position: Int) {
                    moveToNex(position)
                }

                override fun onLongClicked(position: Int) {}

            })
        recyclerView.adapter = mAdapter


        // With stored credentials, unlock either through the biometric prompt or the device credential screen
        if (AppPrefs.isLogin) {
            // The unlock flow only runs when both the encrypted password and its IV are stored.
            // Otherwise the member stays logged out until they choose the ID card entry.
            if (biometricHelper.hasEncryptedPasswordAndIV()) {
                val loginType = AppPrefs.loginType
                var canRetrieveData = true
                // Without a secure lock screen neither the prompt nor the credential screen can
                // confirm the user, so nothing is unlocked.
                if (!KeyStoreManager.isDeviceSecure(this)) {
                    canRetrieveData = false
                } else if (biometricHelper.checkBiometricEnrolled() && loginType == AppPrefs.LoginType.BIOMETRIC) {
                    try {
                        // Whether or not the switch is on, canRetrieveData becomes false: a
                        // biometric login never falls through to the device credential screen, and
                        // with the switch off no unlock happens at all.
                        if (AppPrefs.isBiometricSwitchOn == AppPrefs.BiometricSwitchPreference.ON) {
                            biometricHelper.openBiometricPrompt()
                        }
                        canRetrieveData = false
                    } catch (exception: KeyPermanentlyInvalidatedException) {
                        deviceCredentialsChangedAlert()
                        canRetrieveData = false
                    } catch (exception: UserNotAuthenticatedException) {
                        // If the key needs a recent user authentication, the code falls back to
                        // the device credential screen, which provides that authentication.
                        canRetrieveData = true
                    } catch (exception: UnrecoverableKeyException) {
                        deviceCredentialsChangedAlert()
                        canRetrieveData = false
                    }
                } else {
                    // No biometric enrollment, or a non-biometric login type, uses the device
                    // credential screen.
                    canRetrieveData = true
                }
                if (canRetrieveData) {
                    // Request code 2 is the one that onActivityResult decrypts on RESULT_OK.
                    showAuthenticationScreen(2)
                }
            }
        }

        // Both calls are asynchronous and start right after the unlock flow has been started. They
        // do not wait for it.
        clientCredentialGenerateOauth()
        checkServerStatus()

    }

    override fun onDestroy() {
        super.onDestroy()
        // User details in shared preferences and the DataProvider caches (token, group policies)
        // are cleared, so a kept token does not outlive this activity.
        stateController.setUserDetailstoEmptyInSP(this)
        DataProvider.clearAll()
    }

    /**
     * This callback and the next three take no action: missing hardware, no enrollment or a failed
     * attempt leaves the screen as it is.
     */
    override fun onHardwareUnAvailable() {
    }

    override fun onNoHardwareFound() {

    }

    override fun onNoneEnrolled() {

    }

    override fun onAuthenticationFailed(requestCode: Int) {

    }


    /**
     * On RESULT_OK for code 2, the device credential was just confirmed, so both values are
     * decrypted with their own keystore alias and IV. Any exception, including a null stored value
     * hitting the non-null assertion, shows the credentials-changed alert.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 2 && resultCode == RESULT_OK -> try {
                val email =
                    KeyStoreManager.decrypt(
                        biometricHelper.getEncryptedUsername()!!,
                        "UsernameAlias",
                        biometricHelper.getUsernameIV()!!
                    )
                        .toString()
                val password = KeyStoreManager.decrypt(
                    biometricHelper.getEncryptedPassword()!!,
                    "PasswordAlias",
                    biometricHelper.getPasswordIV()!!
                )
                    .toString()
                // Login proceeds only if both values are non-empty. The false flag makes a
                // successful token request call retrieveDataAndNavigate.
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) storedCredentialsCheck(
                    email,
                    password,
                    false
                )

            } catch (exception: Exception) {
                deviceCredentialsChangedAlert()
            }
            // A cancelled credential screen (code 2) or cancelled code 1 does nothing, so the
            // member stays without a token.
            requestCode == 2 && resultCode == RESULT_CANCELED -> {
            }
            requestCode == 1 && resultCode == RESULT_CANCELED -> {
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Biometric success for request code 2: the username is decrypted with its alias key, and the
     * password with the cipher the prompt authenticated through its CryptoObject.
     */
    override fun onAuthenticationSucceeded(
        result: BiometricPrompt.AuthenticationResult,
        requestCode: Int
    ) {
        when (requestCode) {
            2 -> {
                // Empty defaults, so a decryption that yields empty strings is caught by the
                // isEmpty check below.
                var email = ""
                var password = ""
                try {
                    email = KeyStoreManager.decrypt(
                        biometricHelper.getEncryptedUsername()!!,
                        "UsernameAlias",
                        biometricHelper.getUsernameIV()!!
                    ).toString()
                    password = KeyStoreManager.decryptWithCipher(
                        result.cryptoObject?.cipher!!,
                        biometricHelper.getEncryptedPassword()!!,
                        biometricHelper.getPasswordIV()!!
                    ).toString()
                } catch (exception: Exception) {
                    // Only padding, keystore and block-size failures raise the credentials-changed
                    // alert. Any other exception is just printed. Both cases return without
                    // logging in.
                    if (exception is BadPaddingException || exception is KeyStoreException || exception is IllegalBlockSizeException) {
                        deviceCredentialsChangedAlert()
                    }
                    exception.printStackTrace()
                    return
                }
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) storedCredentialsCheck(
                    email,
                    password,
                    false
                )
            }
        }
    }


    /**
     * Only an explicit user cancel closes the activity. Other prompt errors leave the home screen
     * open.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence, extraCode: Int) {
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the home and logout flags each time this screen is shown again.
        stateController.setHomeClicked(false)
        stateController.setLogoutClicked(false)
        // A new search flagged elsewhere reopens DentistSearchActivity as soon as the home screen
        // comes back.
        if (stateController.isNewSearchClicked()) {
            val intent = Intent(this, DentistSearchActivity::class.java)
            startActivity(intent)
        }
        mAdapter.notifyDataSetChanged()
    }


    /**
     * The maintenance check only counts as successful with no error, status 200 and a loaded
     * message. For example, a 200 whose message is null falls to the else branch and, through its
     * status, shows "Invalid Data From Server".
     */
    private fun checkServerStatus() {
        ApiUtils.showProgressBarWithUserInteractionDisable(
            this, binding.progressBar4, binding.greyOutLayout
        )
        stateController.checkServerMaintanenceMessage(object : DentistSearchActivityManager.ApiCallback {
            override fun onComplete(error: Throwable?, statusCode: Int) {
                ApiUtils.hideProgressBarWithUserInteractionEnable(
                    this@MainActivity, binding.progressBar4, binding.greyOutLayout
                )
                if (error == null && statusCode == 200 && stateController.serverMaintanenceMessage != null) {
                    // The non-null assertion on isScheduledMaintenance throws if the flag is
                    // absent. When it is true, ServerDownActivity opens and finish removes this
                    // screen from the back stack.
                    if (stateController.serverMaintanenceMessage != null && stateController.serverMaintanenceMessage!!.isScheduledMaintenance!!) {
                        val intent = Intent(this@MainActivity, ServerDownActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    val title: String
                    val message: String
                    // Status 0 is treated as a connectivity failure and uses the string resources.
                    // 401, the 500 to 599 range and every other code each get fixed text.
                    when (statusCode) {
                        401 -> {
                            title = "Error"
                            message = "Unable to get provider details.Please try after some time"
                        }
                        in 500..599 -> {
                            title = "Error"
                            message = "Server is not responding. Please try after sometime"
                        }
                        0 -> {
                            title = resources.getString(R.string.internet_connect_title)
                            message = resources.getString(R.string.internet_connect_message)
                        }
                        else -> {
                            title = "Error"
                            message = "Invalid Data From Server"
                        }
                    }
                    stateController.showAlertDialog(
                        this@MainActivity,
                        title, message
                    )
                }
            }
        })
    }

    /**
     * Requests an app-level token with no member credentials. Success only hides the progress bar,
     * and failure shows the generic server error alert.
     */
    private fun clientCredentialGenerateOauth() {
        ApiUtils.showProgressBarWithUserInteractionDisable(
            this, binding.progressBar4, binding.greyOutLayout
        )
        OauthGenerator.clientCredentialGenerateOauth(applicationContext, object :
            OauthTokenGenerator {
            override fun onSuccess() {
                ApiUtils.hideProgressBarWithUserInteractionEnable(
                    this@MainActivity, binding.progressBar4, binding.greyOutLayout
                )

            }

            override fun onFailure(error: Any) {
                ApiUtils.hideProgressBarWithUserInteractionEnable(
                    this@MainActivity, binding.progressBar4, binding.greyOutLayout
                )
                AlertUtils.showServerError(this@MainActivity)
            }


        })
    }

    /**
     * Exchanges the username and password for a member token. With isEncrypt false, success reads
     * the cached response from DataProvider.apigeeOAuthData, and a null value there ends the flow
     * silently.
     */
    private fun storedCredentialsCheck(username: String, password: String, isEncrypt: Boolean) {

        ApiUtils.showProgressBarWithUserInteractionDisable(
            this, binding.progressBar4, binding.greyOutLayout
        )
        OauthGenerator.ropcGenerateOauth(applicationContext, username, password, object :
            OauthTokenGenerator {
            override fun onSuccess() {
                ApiUtils.hideProgressBarWithUserInteractionEnable(
                    this@MainActivity, binding.progressBar4, binding.greyOutLayout
                )
                if (!isEncrypt) {
                    val oAuthGenerateResponse = DataProvider.apigeeOAuthData
                    if (oAuthGenerateResponse != null) {
                        retrieveDataAndNavigate(oAuthGenerateResponse)
                    }
                }

            }

            override fun onFailure(error: Any) {
                ApiUtils.hideProgressBarWithUserInteractionEnable(
                    this@MainActivity, binding.progressBar4, binding.greyOutLayout
                )
                // Each failure type ends the same way: the progress bar is hidden, then the
                // generic server error alert is shown.
                when (error) {
                    is ApigeeFault -> {
                        when (error.detail.faultType) {
                            ApigeeFaultType.RateQuotaExceeded -> ApiUtils.hideProgressBarWithUserInteractionEnable(
                                this@MainActivity, binding.progressBar4, binding.greyOutLayout
                            )
                            else -> ApiUtils.hideProgressBarWithUserInteractionEnable(
                                this@MainActivity, binding.progressBar4, binding.greyOutLayout
                            )
                        }
                    }
                    is ServerException,
                    is ServerError<*>,
                    is ClientError<*> -> ApiUtils.hideProgressBarWithUserInteractionEnable(
                        this@MainActivity, binding.progressBar4, binding.greyOutLayout
                    )
                    else -> ApiUtils.hideProgressBarWithUserInteractionEnable(
                        this@MainActivity, binding.progressBar4, binding.greyOutLayout
                    )
                }
                AlertUtils.showServerError(this@MainActivity)
            }


        })
    }


    /**
     * The only button wipes the app's data through clearApplicationUserData, which also ends the
     * app process. The stored encrypted credentials are removed with it, so the next launch
     * requires a fresh login.
     */
    fun deviceCredentialsChangedAlert() {
        AlertUtils.alertDialog(this, "Device Credentials changed", "Please restart the app and login again") {
            AlertUtils.negativeButton(it, getString(R.string.dismiss)) { alertDialog: DialogInterface ->
                val packageManager = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                packageManager.clearApplicationUserData()
                alertDialog.dismiss()
            }
            it.show()
        }
    }


    /**
     * Marks the member logged in and offers the rating prompt. It does not start any screen; the
     * member navigates from the menu.
     */
    private fun retrieveDataAndNavigate(oAuthGenerateResponse: ApigeeOAuthGenerateResponse) {
        AppPrefs.isLogin = true
        initRatingPrompt()
    }


    private fun moveToNex(position: Int) {
        var intent: Intent? = null
        // Positions outside 0 to 3 leave intent null, so nothing is started.
        when (position) {
            0 -> {
                intent = Intent(this@MainActivity, DentistSearchActivity::class.java)
            }
            1 -> {
                stateController.getProviders()
                val list = stateController.getProviders()
                Log.i("MainActivity", "list : ${list.size}")
                // A null or empty saved-provider list shows an alert and returns before any screen
                // opens.
                if (list.isNullOrEmpty()) {
                    stateController.showAlertDialog(
                        this@MainActivity, "", "No Saved Providers"
                    )
                    return
                }
                // Resets the shared filter state before ProviderListActivity opens in local-list
                // mode.
                FilterProviderListActivity.filterStatus = 0
                intent = Intent(this@MainActivity, ProviderListActivity::class.java).putExtra(
                    "ProviderListType", "LocalItemList"
                )
            }
            2 -> {

                intent = Intent(this@MainActivity, FindVisionProviderActivity::class.java)
            }
            3 -> {
                // A kept login whose screen lock was cancelled has no token: the member signs in again.
                if (!AppPrefs.isLogin || DataProvider.apigeeOAuthData == null) {
                    intent = Intent(this@MainActivity, LoginActivity::class.java)
                        .putExtra(LoginActivity.INTENT_DATA_IS_PROFILE, false)
                } else {
                    // The access token is passed along only when the group policies are cached too.
                    if (DataProvider.apigeeOAuthData != null && DataProvider.groupPolicyList != null) {
                        // The access token value travels in the "OAUTH" extra.
                        intent = Intent(this@MainActivity, IDCardListActivity::class.java).putExtra(
                            "OAUTH", DataProvider.apigeeOAuthData!!.accessToken.value
                        )
                    } else {
                        intent = Intent(this@MainActivity, IDCardListActivity::class.java)
                    }

                }
            }
        }

        if (intent != null) {
            startActivity(intent)
        }

    }

    /**
     * Any exception from the rating library is logged and swallowed, so finishing a login is never
     * interrupted by it.
     */
    private fun initRatingPrompt() {
        try {
            RateThisApp.onCreate(this)

            val config = RateThisApp.Config(7, 3)
            RateThisApp.init(config)
            RateThisApp.showRateDialogIfNeeded(this)
        } catch (e: Exception) {
            Log.i("initRatingPrompt", e.toString())
        }
    }


    /**
     * createConfirmDeviceCredentialIntent returns null when no secure lock screen is set. onCreate
     * checks isDeviceSecure before calling this. The result comes back in onActivityResult under
     * the given request code.
     */
    private fun showAuthenticationScreen(requestCode: Int) {
        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val intent = km.createConfirmDeviceCredentialIntent(getString(R.string.secure_account_access), null)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Starts App Center with Analytics and Crashes. The first branch also registers Distribute.
     */
    private fun setupAppCenter() {
        if ("production".equals("UAT", ignoreCase = false)) {
            AppCenter.start(
                application, "<APP_CENTER_SECRET>",
                Analytics::class.java, Crashes::class.java, Distribute::class.java
            )
        } else {
            AppCenter.start(
                application, "<APP_CENTER_SECRET>",
                Analytics::class.java, Crashes::class.java
            )
        }
    }
}
