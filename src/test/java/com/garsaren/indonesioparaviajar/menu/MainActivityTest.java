/*
 * Robolectric tests that write an old FeedReader.db at a chosen schema version, launch
 * MainActivity and send "migrate" over its method channel, as the Dart side would. Each test then
 * checks the reply map, "stars" for per-category counts and "learned" for learned categories,
 * against what should survive an upgrade from that version. Reply records whichever answer the
 * handler gives. Every test must write and close its database before calling migrate, because the
 * activity opens the same file when it answers.
 */
package com.garsaren.indonesioparaviajar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** Receives the reply to a channel call. */
  static class Reply implements MethodChannel.Result {
    /**
     * Stays null if the handler answers notImplemented, or if no handler is set under the channel
     * name, since send then drops the call.
     */
    Object success;
    boolean notImplemented;

    @Override
    public void success(Object result) {
      success = result;
    }

    @Override
    public void notImplemented() {
      notImplemented = true;
    }
  }

  /** Launches MainActivity and sends the method to its channel, as the Dart side does. */
  static Reply call(String method) {
    // create() runs onCreate, which builds the engine and calls configureFlutterEngine, so the
    // handler is in place before send.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
    Reply reply = new Reply();
    // The messenger finds handlers by this exact name; any other name leaves the reply empty and
    // migrate() would return null.
    activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
        .send("com.garsaren.indonesioparaviajar/methodChannel", new MethodCall(method), reply);
    return reply;
  }

  private static SQLiteDatabase databaseAt(int version) {
    SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("FeedReader.db", 0, null);
    db.execSQL("CREATE TABLE id_stars (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_stars_category TEXT,id_stars_quatity INT)");
    // Only versions 5 and above get id_learned, so databaseAt(3) holds just id_stars.
    if (version >= 5) {
      db.execSQL("CREATE TABLE id_learned (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_learned_category TEXT)");
    }
    // The stamped version is what the tests vary: 3, 5, 8 and 9 each expect a different reply from
    // migrate.
    db.setVersion(version);
    return db;
  }

  private static void addStars(SQLiteDatabase db, String category, int quantity) {
    db.execSQL("INSERT INTO id_stars (id_stars_category, id_stars_quatity) VALUES (?, ?)", new Object[]{category, quantity});
  }

  private static void addLearned(SQLiteDatabase db, String... categories) {
    for (String category : categories) {
      db.execSQL("INSERT INTO id_learned (id_learned_category) VALUES (?)", new Object[]{category});
    }
  }

  private static Map<?, ?> migrate() {
    return (Map<?, ?>) call("migrate").success;
  }

  private static void assertLearned(Map<?, ?> data, String... categories) {
    // Compared as sets, so the order of the learned list doesn't matter; with no categories it
    // expects the list to be empty.
    assertEquals(new HashSet<>(Arrays.asList(categories)), new HashSet<>((List<?>) data.get("learned")));
  }

  @Test
  public void migrateAnswersStoredStarsAndLearned() {
    SQLiteDatabase db = databaseAt(8);
    addStars(db, "animals", 3);
    addStars(db, "food", 5);
    addLearned(db, "food_rice", "beach_sand");
    // Closed before migrate so the rows are written when the activity opens the file.
    db.close();

    Map<?, ?> data = migrate();

    // Map equality works across implementations, so the reply may be any Map; counts must come
    // back as Integer.
    assertEquals(Map.of("animals", 3, "food", 5), data.get("stars"));
    assertLearned(data, "food_rice", "beach_sand");
  }

  @Test
  public void otherMethodIsNotImplemented() {
    Reply reply = call("sync");
    assertTrue(reply.notImplemented);
    assertNull(reply.success);
  }

  @Test
  public void freshInstallAnswersEmpty() {
    Map<?, ?> data = migrate();
    assertEquals(Map.of(), data.get("stars"));
    assertLearned(data);
  }

  @Test
  public void upgradeFromFiveDeletesListedLearnedAndKeepsOthers() {
    SQLiteDatabase db = databaseAt(5);
    addStars(db, "animals", 2);
    // Upgrading from 5 should drop the first four categories and keep food_rice, while stars stay.
    addLearned(db, "animals_bat", "hospital_mask", "shopping_luggage", "adjectives_nice", "food_rice");
    db.close();

    Map<?, ?> data = migrate();

    assertEquals(Map.of("animals", 2), data.get("stars"));
    assertLearned(data, "food_rice");
  }

  @Test
  public void upgradeFromThreeDropsStarCounts() {
    SQLiteDatabase db = databaseAt(3);
    addStars(db, "animals", 4);
    db.close();

    Map<?, ?> data = migrate();

    assertEquals(Map.of(), data.get("stars"));
    assertLearned(data);
    // Step 5 leaves the id_favorite table that fresh installs have.
    RuntimeEnvironment.getApplication().openOrCreateDatabase("FeedReader.db", 0, null)
        .rawQuery("SELECT id_languageSelected, id_languageCell, id_txt FROM id_favorite", null).close();
  }

  @Test
  public void newerVersionOpensWithRowsKept() {
    // A version above every tested step should open with stars and learned rows as stored.
    SQLiteDatabase db = databaseAt(9);
    addStars(db, "animals", 1);
    addLearned(db, "animals_bat");
    db.close();

    Map<?, ?> data = migrate();

    assertEquals(Map.of("animals", 1), data.get("stars"));
    assertLearned(data, "animals_bat");
  }
}
