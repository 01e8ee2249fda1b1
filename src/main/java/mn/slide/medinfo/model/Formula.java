package mn.slide.medinfo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A medical formula: its script and HTML content, under the FormulaCategory whose id is cat_id.
 */
public class Formula extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String script;
    private String content;
    private int cat_id;
    private boolean isSaved;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScript() {
        return script;
    }

    public String getContent() {
        return content;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }
}
