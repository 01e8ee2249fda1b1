package mn.slide.medinfo.model.icd;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One level of the ICD: averageDepth 0 is a chapter, 1 a block whose HTML content describes all of
 * its categories, 2 and deeper a category.
 */
public class IcdCategory extends RealmObject {

    @PrimaryKey
    private String ID;
    private String label;
    private int averageDepth;
    private String content;
    private RealmList<IcdCategory> childCategories;

    public String getID() {
        return ID;
    }

    public String getLabel() {
        return label;
    }

    public int getAverageDepth() {
        return averageDepth;
    }

    public String getContent() {
        return content;
    }

    public RealmList<IcdCategory> getChildCategories() {
        return childCategories;
    }
}
