/*
 * Realm model for a formula category, created from formula_categories.json; Formula records point
 * to one by cat_id.
 */
package mn.slide.medinfo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FormulaCategory extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
