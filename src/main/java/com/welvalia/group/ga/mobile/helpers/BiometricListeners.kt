/*
 * Callbacks from BiometricHelper: three report why no prompt could open, and three pass on prompt
 * outcomes along with promptMode, the cipher mode the prompt was started in.
 */
package com.welvalia.group.ga.mobile.helpers

import androidx.biometric.BiometricPrompt

interface BiometricListeners {
    fun onNoneEnrolled()
    fun onHardwareUnAvailable()
    fun onNoHardwareFound()
    fun onAuthenticationError(errorCode: Int, errString: CharSequence, promptMode: Int)
    fun onAuthenticationFailed(promptMode: Int)
    fun onAuthenticationSucceeded(
        authenticationResult: BiometricPrompt.AuthenticationResult,
        promptMode: Int
    )
}
