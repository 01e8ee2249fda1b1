package mn.slide.medinfo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Links a disease to a laboratory (AcheInfo.getDrugLabs()) or a drug to a pharmacy
 * (PillInfo.getDiseaseLabs()).
 */
public class LabLink extends RealmObject {

    @PrimaryKey
    private int id;
    private Lab lab;

    public Lab getLab() {
        return lab;
    }
}
