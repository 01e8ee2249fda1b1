package mn.slide.medinfo.api;

import io.reactivex.Observable;

import mn.slide.medinfo.model.Status;
import mn.slide.medinfo.model.User;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account server's calls. MedicalApplication creates it once, with the base URL of the
 * api_base_url setting.
 */
public interface ApiClient {

    @FormUrlEncoded
    @POST("login")
    Observable<Response<User>> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("register")
    Observable<Response<User>> register(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("forgot")
    Observable<Response<Status>> forgot(@Field("email") String email);
}
