/*
 * Stand-in for SchedulerConfiguration of ACRA's advanced-scheduler plugin
 * (ch.acra:acra-advanced-scheduler), which no registry here serves. It is what
 * SchedulerConfigurationBuilder.build() gives: ACRA 5.7.0 keeps it among the plugin configurations
 * of its CoreConfiguration, which is serialized when reports are sent, hence Serializable.
 */
package org.acra.config;

import java.io.Serializable;

public final class SchedulerConfiguration implements Configuration, Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean enabled;
    private final int requiresNetworkType;
    private final boolean requiresBatteryNotLow;
    private final boolean restartAfterCrash;

    SchedulerConfiguration(boolean enabled, int requiresNetworkType, boolean requiresBatteryNotLow,
                           boolean restartAfterCrash) {
        this.enabled = enabled;
        this.requiresNetworkType = requiresNetworkType;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.restartAfterCrash = restartAfterCrash;
    }

    @Override
    public boolean enabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "SchedulerConfiguration{enabled=" + enabled + ", requiresNetworkType=" + requiresNetworkType
                + ", requiresBatteryNotLow=" + requiresBatteryNotLow + ", restartAfterCrash=" + restartAfterCrash + "}";
    }
}
