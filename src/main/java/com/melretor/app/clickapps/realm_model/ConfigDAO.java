/*
 * Keeps the app config in the default Realm and caches the first stored Config in
 * FirstSetup.config. If the Realm schema needs a migration when it is opened, the constructor
 * deletes the whole default Realm and opens a fresh one. getConfig sets the cache to null when
 * nothing is stored, and deleteAll clears it after removing the records. The update overloads
 * upsert a Config, and one of them also writes to the in-app log.
 */
package com.melretor.app.clickapps.realm_model;

import android.content.Context;
import android.util.Log;

import com.melretor.app.clickapps.api_model.ConfigAPI;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

public class ConfigDAO {
  private Realm realm;

  public ConfigDAO() {
    try {
      realm = Realm.getDefaultInstance();
    } catch (RealmMigrationNeededException myException) {
      // The default Realm is shared by every DAO here, so this drops baskets, carts and favorites
      // along with the config.
      Realm.deleteRealm(Realm.getDefaultConfiguration());
      realm = Realm.getDefaultInstance();
    }
  }

  public void close() {
    realm.close();
  }

  public Config getConfig() {
    RealmResults<Config> config_result = realm.where(Config.class).findAll();

    try {
      // An empty result makes get(0) throw, which is caught; the cache then becomes null instead.
      FirstSetup.config = config_result.get(0);
    } catch (Exception e) {
      e.printStackTrace();
      FirstSetup.config = null;
    }

    return FirstSetup.config;
  }

  public RealmResults<Config> getAllConfig() {
    return realm.where(Config.class).findAll();
  }

  public void deleteAll() {

    realm.executeTransaction(
        new Realm.Transaction() {
          @Override
          public void execute(Realm realm1) {
            getAllConfig().deleteAllFromRealm();
          }
        });
    FirstSetup.config = null;
  }

  public void update(Context context, Config config) {
    AppHelperKt.logInApp(
        context, "Config: multiple baskets = " + config.getMultipleBaskets());
    AppHelperKt.logInApp(
        context, "Config: visitor time location = " + config.getVisitorTimeLocation());
    realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(config));
  }

  public void update(Config config) {
    Log.d("Config", "multiple baskets = " + config.getMultipleBaskets());
    Log.d("Config", "Config: visitor time location = " + config.getVisitorTimeLocation());
    realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(config));
  }

  public void updateConfigUsingAPI(ConfigAPI configAPI) {
    // Converts the API model into the stored form before the upsert.
    Config config = new Config(configAPI);
    update(config);
  }
}
