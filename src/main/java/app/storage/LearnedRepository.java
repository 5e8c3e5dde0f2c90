/*
 * Reads every learned category key from the id_learned table into a list, opening the database
 * through DatabaseHelper so a first read also creates or upgrades the schema.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class LearnedRepository {

 private DatabaseHelper dbHelper;

 public LearnedRepository(Context context) {
  this.dbHelper = new DatabaseHelper(context);
 }

 public List<String> getLearnedCategories() {
  SQLiteDatabase db = dbHelper.getReadableDatabase();
  Cursor cursor = db.query(
    "id_learned",
    new String[]{ "id_learned_category" },
    null,
    null,
    null,
    null,
    null);

  List<String> categories = new ArrayList<>();
  int categoryIndex = cursor.getColumnIndex("id_learned_category");
  // No filter or ordering is given, so duplicate rows stay and an empty table yields an empty
  // list.
  while (cursor.moveToNext()) {
   categories.add(cursor.getString(categoryIndex));
  }
  cursor.close();
  return categories;
 }
}
