/*
 * Retrofit declaration of the subscribe endpoint: a request holding an address and the app's
 * package name is posted as the body, and the reply's success flag is read.
 */
package xyz.valrovel.ld.subscribe;

import rx.Observable;

import proguard.annotation.KeepClassMembers;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubscribeApi {

    @POST("public/subscribe")
    Observable<SubscribeResponse> subscribe(@Body SubscribeRequest request);

    /**
     * Fields are public and kept by name because the JSON converter uses their names as keys.
     */
    @KeepClassMembers
    class SubscribeRequest {

        public String address;
        public String packageName;

        public SubscribeRequest(String address, String packageName) {
            this.address = address;
            this.packageName = packageName;
        }
    }

    @KeepClassMembers
    class SubscribeResponse {
        public boolean success;
    }
}
