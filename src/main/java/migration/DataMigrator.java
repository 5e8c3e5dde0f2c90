package migration;

import android.content.Context;

import app.storage.LearnedRepository;
import app.storage.StarsRepository;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class DataMigrator {

 private Context context;

 public DataMigrator(Context context) {
  this.context = context;
 }

 /**
  * Answers with one map: "stars" holds the star count of each category, "learned" the learned
  * categories.
  */
 public void migrate(MethodChannel.Result result) {
  Map<String, Object> data = new HashMap<>();
  data.put("stars", new StarsRepository(context).getStarCounts());
  data.put("learned", new LearnedRepository(context).getLearnedCategories());
  result.success(data);
 }
}
