package mn.slide.medinfo.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A disease category. Top-level categories have title_id 0; titles holds the child categories.
 */
public class Category extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private int title_id;
    private RealmList<Category> titles;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<Category> getTitles() {
        return titles;
    }
}
