/*
 * Realm model for one drug, created from pills.json and listed under the PillCategory whose id
 * matches category_id. Its text fields are read-only here. isSaved is the only field with a
 * setter, and diseaseLabs leads through LabLink to Lab records.
 */
package mn.slide.medinfo.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One drug, listed under the PillCategory whose id is category_id. diseaseLabs are the pharmacies
 * that hold it.
 */
public class PillInfo extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String image;
    private String dose;
    private String action;
    private String interaction;
    private String side_effect;
    private String pregnancy_usage;
    private boolean isSaved;
    private int category_id;
    private RealmList<LabLink> diseaseLabs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDose() {
        return dose;
    }

    public String getAction() {
        return action;
    }

    public String getInteraction() {
        return interaction;
    }

    public String getSide_effect() {
        return side_effect;
    }

    public String getPregnancy_usage() {
        return pregnancy_usage;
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

    public RealmList<LabLink> getDiseaseLabs() {
        return diseaseLabs;
    }
}
