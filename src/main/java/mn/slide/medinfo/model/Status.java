package mn.slide.medinfo.model;

/**
 * The server's answer to a forgotten-password request.
 */
public class Status {

    private String status;
    private String message;
}
