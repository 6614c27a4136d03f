/*
 * Stand-in for BiometricManager of the biometric-auth library (com.an.biometric). No registry
 * here serves that library. This is a plain stand-in for a device without fingerprint hardware,
 * written from the app's caller only (Activity_LocalLogin): the builder keeps the prompt's texts,
 * and authenticate reports that biometric authentication is not supported here.
 */
package com.an.biometric;

import android.content.Context;

public class BiometricManager {

    private final Context context;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;

    private BiometricManager(BiometricBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
    }

    /** No fingerprint hardware: the callback is told at once that authentication is not supported. */
    public void authenticate(BiometricCallback biometricCallback) {
        biometricCallback.onBiometricAuthenticationNotSupported();
    }

    public static class BiometricBuilder {

        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
