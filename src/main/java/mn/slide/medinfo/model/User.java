package mn.slide.medinfo.model;

/**
 * The account the server returns on register and login.
 */
public class User {

    private int id;
    private String email;
}
