/*
 * Loads the id_stars table as a map from category key to star quantity, reading through a
 * DatabaseHelper that creates or upgrades the schema on first open.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public final class StarsRepository {

 private DatabaseHelper dbHelper;

 public StarsRepository(Context context) {
  this.dbHelper = new DatabaseHelper(context);
 }

 public Map<String, Integer> getStarCounts() {
  SQLiteDatabase db = dbHelper.getReadableDatabase();
  Cursor cursor = db.query(
    "id_stars",
    new String[]{
      "id_stars_category",
      "id_stars_quatity"
    },
    null,
    null,
    null,
    null,
    null);

  Map<String, Integer> counts = new HashMap<>();
  int categoryIndex = cursor.getColumnIndex("id_stars_category");
  int quantityIndex = cursor.getColumnIndex("id_stars_quatity");
  while (cursor.moveToNext()) {
   // If a category appears in several rows, the row read last overwrites the earlier ones in the
   // map.
   counts.put(cursor.getString(categoryIndex), cursor.getInt(quantityIndex));
  }
  cursor.close();
  return counts;
 }
}
