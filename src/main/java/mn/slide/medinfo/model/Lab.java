/*
 * Realm model reached through LabLink's lab field. LabInfoActivity finds one by id and shows its
 * name as the title with its address and phone.
 */
package mn.slide.medinfo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A laboratory or a pharmacy.
 */
public class Lab extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String address;
    private String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
