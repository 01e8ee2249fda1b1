package mn.slide.medinfo.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A drug category. Top-level categories have category_id 0; categories holds the child ones, and
 * news marks a category with new entries.
 */
public class PillCategory extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private int category_id;
    private boolean news;
    private RealmList<PillCategory> categories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isNews() {
        return news;
    }

    public RealmList<PillCategory> getCategories() {
        return categories;
    }
}
