package com.garsaren.indonesioparaviajar.menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Does the host's part: launches MainActivity, calls "migrate" on its channel, prints the reply. */
@RunWith(RobolectricTestRunner.class)
public class MigrateExample {

  @Test
  public void run() {
    System.out.println("migrate: " + MainActivityTest.call("migrate").success);
  }
}
