/*
 * Turns the error body of a failed Retrofit response into an APIError, using the same Gson
 * converter that ApiClient responses use.
 */
package mn.slide.medinfo.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;

import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.model.APIError;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Reads the JSON body of an error response with the API client's own converter.
 */
public class ErrorUtils {

    public static APIError parseError(Response<?> response) {
        Converter<ResponseBody, APIError> converter = MedicalApplication.getInstance().getRetrofit()
                .responseBodyConverter(APIError.class, new Annotation[0]);
        try {
            return converter.convert(response.errorBody());
        } catch (IOException e) {
            // On an IOException this returns an empty APIError, whose message() is null, so
            // callers must expect null.
            return new APIError();
        }
    }
}
