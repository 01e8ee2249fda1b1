package mn.slide.medinfo.model;

/**
 * The JSON body of an error response, read by ErrorUtils.parseError.
 */
public class APIError {

    private String message;

    public String message() {
        return message;
    }
}
