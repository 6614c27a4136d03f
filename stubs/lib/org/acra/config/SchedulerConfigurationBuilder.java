/*
 * Stand-in for SchedulerConfigurationBuilder of ACRA's advanced-scheduler plugin
 * (ch.acra:acra-advanced-scheduler), which no registry here serves in any version. Written from
 * the app's caller only (FirstSetup.setupLogReporting_ACRA: getPluginConfigurationBuilder with
 * this class, then setRequiresNetworkType, setRequiresBatteryNotLow, setRestartAfterCrash,
 * setEnabled). It implements ACRA 5.7.0's ConfigurationBuilder and is created by
 * SchedulerConfigurationBuilderFactory, which META-INF/services/org.acra.config.ConfigurationBuilderFactory
 * (stubs/lib-resources) lists, so that ACRA finds it. build() gives the SchedulerConfiguration
 * that ACRA keeps among its plugin configurations. No scheduler plugin reads it here: reports are
 * sent by acra-core's default scheduler.
 */
package org.acra.config;

import android.app.job.JobInfo;

public class SchedulerConfigurationBuilder implements ConfigurationBuilder {

    private boolean enabled = false;
    private int requiresNetworkType = JobInfo.NETWORK_TYPE_NONE;
    private boolean requiresBatteryNotLow = false;
    private boolean restartAfterCrash = false;

    public SchedulerConfigurationBuilder() {
    }

    /** Whether the plugin is on. */
    public SchedulerConfigurationBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /** The network that sending reports waits for, one of JobInfo's NETWORK_TYPE_* values. */
    public SchedulerConfigurationBuilder setRequiresNetworkType(int requiresNetworkType) {
        this.requiresNetworkType = requiresNetworkType;
        return this;
    }

    /** Whether sending reports waits until the battery is not low. */
    public SchedulerConfigurationBuilder setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        return this;
    }

    /** Whether the app's last activity is started again after a crash. */
    public SchedulerConfigurationBuilder setRestartAfterCrash(boolean restartAfterCrash) {
        this.restartAfterCrash = restartAfterCrash;
        return this;
    }

    @Override
    public SchedulerConfiguration build() throws ACRAConfigurationException {
        if (enabled && (requiresNetworkType < JobInfo.NETWORK_TYPE_NONE || requiresNetworkType > JobInfo.NETWORK_TYPE_CELLULAR)) {
            throw new ACRAConfigurationException("requiresNetworkType is not a JobInfo.NETWORK_TYPE_* value: "
                    + requiresNetworkType);
        }
        return new SchedulerConfiguration(enabled, requiresNetworkType, requiresBatteryNotLow, restartAfterCrash);
    }
}
