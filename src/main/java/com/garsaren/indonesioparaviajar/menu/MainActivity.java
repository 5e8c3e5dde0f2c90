/*
 * Exposes a Flutter method channel through which the Dart side asks the native side to run
 * DataMigrator.
 */
package com.garsaren.indonesioparaviajar.menu;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import migration.DataMigrator;

public class MainActivity extends FlutterActivity {

  private void handleMigrateCall(MethodCall call, MethodChannel.Result result) {
    if ("migrate".equals(call.method)) {
      new DataMigrator(getApplicationContext()).migrate(result);
      // Returning here stops notImplemented from also answering a call whose result the migrator
      // was given.
      return;
    }
    result.notImplemented();
  }

  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);
    // The Dart side must use this exact channel name, or its calls never reach this handler.
    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.garsaren.indonesioparaviajar/methodChannel")
        .setMethodCallHandler(
            (call, result) -> handleMigrateCall(call, result)
        );
  }
}
