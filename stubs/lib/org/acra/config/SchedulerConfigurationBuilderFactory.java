/*
 * Stand-in for the ConfigurationBuilderFactory of ACRA's advanced-scheduler plugin
 * (ch.acra:acra-advanced-scheduler), which no registry here serves. ACRA 5.7.0 loads every
 * ConfigurationBuilderFactory named in META-INF/services/org.acra.config.ConfigurationBuilderFactory
 * (stubs/lib-resources lists this one) and asks it for a builder, so that
 * getPluginConfigurationBuilder(SchedulerConfigurationBuilder.class) finds one.
 */
package org.acra.config;

import android.content.Context;

public class SchedulerConfigurationBuilderFactory implements ConfigurationBuilderFactory {

    @Override
    public ConfigurationBuilder create(Context context) {
        return new SchedulerConfigurationBuilder();
    }
}
