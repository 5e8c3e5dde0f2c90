/*
 * Keeps the SQLite schema of three tables, for favorites, star counts per category and learned
 * categories, and moves older database files to it. New installs get the final schema from
 * onCreate, while existing files are upgraded one version at a time through applyVersionStep, each
 * step relying on the tables the earlier steps left.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "FeedReader.db";
    /**
     * Raising this makes the helper call onUpgrade on the next open; without a matching branch in
     * applyVersionStep the bump changes nothing.
     */
    private static final int DATABASE_VERSION = 8;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE id_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_languageSelected TEXT,id_languageCell TEXT,id_txt TEXT)");
        db.execSQL("CREATE TABLE id_stars (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_stars_category TEXT,id_stars_quatity INT)");
        db.execSQL("CREATE TABLE id_learned (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_learned_category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps run in ascending order, e.g. an upgrade from 4 to 8 applies 5, 6, 7 then 8; step 2
        // matches no branch and does nothing.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            applyVersionStep(db, version);
        }
    }

    // Downgrades reuse the upgrade loop, which runs no steps when oldVersion > newVersion.
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding keeps SQLiteOpenHelper's default, which throws on downgrade, from running, so
        // the tables and their data stay.
        onUpgrade(db, oldVersion, newVersion);
    }

    private void applyVersionStep(SQLiteDatabase db, int version) {
        if (version == 3 || version == 4) {
            // Step 4 drops id_stars first, so stored star counts are lost on any upgrade passing
            // version 4.
            if (version == 4) {
                db.execSQL("DROP TABLE IF EXISTS id_stars");
            }
            db.execSQL("CREATE TABLE id_stars (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_stars_category TEXT,id_stars_quatity INT)");
        } else if (version == 5) {
            // Version 5 empties favorites by recreating the table and adds the learned table.
            db.execSQL("DROP TABLE IF EXISTS id_favorite");
            db.execSQL("CREATE TABLE id_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_languageSelected TEXT,id_languageCell TEXT,id_txt TEXT)");
            db.execSQL("CREATE TABLE id_learned (_id INTEGER PRIMARY KEY AUTOINCREMENT,id_learned_category TEXT)");
        } else if (version == 6) {
            // Steps 6 to 8 only delete fixed category keys from id_learned, so those categories
            // read as not learned afterwards.
            deleteAnimalAndHospitalLearned(db);
        } else if (version == 7) {
            deleteShoppingLearned(db);
        } else if (version == 8) {
            deleteAdjectiveLearned(db);
        }
    }

    private void deleteAnimalAndHospitalLearned(SQLiteDatabase db) {
        db.execSQL("DELETE FROM id_learned WHERE id_learned_category IN (" +
                "'animals_bat','animals_bee','animals_beetle','animals_bird'," +
                "'animals_butterfly','animals_chicken','animals_dolphin','animals_duck'," +
                "'animals_fish','animals_shark','animals_snake','animals_turtle'," +
                "'animals_whale','animals_rooster','animals_parrot','animals_owl'," +
                "'nature_tree','nature_flower','nature_grass'," +
                "'hospital_mask','hospital_ointment','hospital_serum','hospital_medication'" +
                ")");
    }

    private void deleteShoppingLearned(SQLiteDatabase db) {
        db.execSQL("DELETE FROM id_learned WHERE id_learned_category IN (" +
                "'shopping_stationery','shopping_luggage'" +
                ")");
    }

    private void deleteAdjectiveLearned(SQLiteDatabase db) {
        db.execSQL("DELETE FROM id_learned WHERE id_learned_category IN (" +
                "'adjectives_boring','adjectives_nice','beach_wave'," +
                "'adjectives_2_careful','adjectives_insecure'," +
                "'people_parents','adjectives_confident'" +
                ")");
    }
}
