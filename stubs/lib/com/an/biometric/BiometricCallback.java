/*
 * Stand-in for BiometricCallback of the biometric-auth library (com.an.biometric). No registry
 * here serves that library; this is a plain stand-in for a device without fingerprint hardware,
 * written from the app's caller only (Activity_LocalLogin implements all ten methods).
 */
package com.an.biometric;

public interface BiometricCallback {

    void onSdkVersionNotSupported();

    void onBiometricAuthenticationNotSupported();

    void onBiometricAuthenticationNotAvailable();

    void onBiometricAuthenticationPermissionNotGranted();

    void onBiometricAuthenticationInternalError(String error);

    void onAuthenticationFailed();

    void onAuthenticationCancelled();

    void onAuthenticationSuccessful();

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationError(int errorCode, CharSequence errString);
}
