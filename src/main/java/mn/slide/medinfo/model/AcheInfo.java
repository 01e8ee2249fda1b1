/*
 * Realm model for one disease, created from diseases.json at first start and looked up by id and
 * by category_id. isSaved is the only field with a setter, so it is the one value the app changes
 * on a stored record.
 */
package mn.slide.medinfo.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One disease, listed under the Category whose id is category_id. Its HTML sections may be empty;
 * drugLabs are the laboratories linked to it.
 */
public class AcheInfo extends RealmObject {

    /**
     * AcheListActivity passes this key on to AcheInfoActivity as the "data" extra.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String name_en;
    private String desc;
    private String reason;
    private String category;
    private String medical;
    private String analysis;
    private String diagnosis_instruction;
    private String treatment;
    private boolean isSaved;
    /**
     * A single int, so each disease belongs to exactly one category; AcheListActivity filters on
     * it.
     */
    private int category_id;
    private RealmList<LabLink> drugLabs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }

    public String getCategory() {
        return category;
    }

    public String getMedical() {
        return medical;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getDiagnosis_instruction() {
        return diagnosis_instruction;
    }

    public String getTreatment() {
        return treatment;
    }

    public boolean isSaved() {
        return isSaved;
    }

    /**
     * On a managed object this must run inside a Realm write transaction, or Realm throws.
     */
    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public RealmList<LabLink> getDrugLabs() {
        return drugLabs;
    }
}
