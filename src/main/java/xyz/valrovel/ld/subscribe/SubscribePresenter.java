/*
 * Registers the user for a subscription. An account is picked, its name comes back through the
 * activity result, and that name is posted to the subscribe endpoint. A successful reply stores a
 * registered flag and refreshes the activity's menu. Each subscribe call builds its own Retrofit
 * client, runs the request on the IO scheduler and delivers the reply on the main thread to this
 * presenter, which is the observer. The activity is held weakly and toasts use the application
 * context, so a reply that arrives after the activity is gone can still show its message.
 */
package xyz.valrovel.ld.subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.telratro.mediadroid.preferences.DownloadPreferences;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.util.AesDecryptor;
import xyz.valrovel.ld.util.PlayServicesUtils;

public class SubscribePresenter implements Observer {

    /**
     * Decrypted once when the class loads and shared by every client built here.
     */
    private static final String baseUrl = AesDecryptor.decodeAndDecrypt("l5VKR[9`b1!&kbcQ`%9aD?${C");

    private WeakReference<AppCompatActivity> activityRef;
    private Context appContext;

    public SubscribePresenter(AppCompatActivity activity) {
        activityRef = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(appContext, R.string.subscribe_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object object) {
        // The observable from the API emits only SubscribeResponse values, so the cast holds.
        onSubscribeResult((SubscribeApi.SubscribeResponse) object);
    }

    public void onSubscribeResult(SubscribeApi.SubscribeResponse response) {
        AppCompatActivity activity = activityRef.get();

        if (!response.success) {
            // A reply with success false shows the same error toast as a failed request, because
            // onError never reads its argument.
            onError(null);
        } else {
            markRegistered();
            Toast.makeText(appContext, R.string.subscribe_success, Toast.LENGTH_LONG).show();

            // The activity may have been collected while the request ran; the registered flag and
            // the toast do not depend on it.
            if (activity != null) {
                activity.supportInvalidateOptionsMenu();
            }
        }
    }

    private Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    private void markRegistered() {
        SharedPreferences.Editor editor = DownloadPreferences.getEditor(appContext);
        editor.putBoolean("isRegistered", true);
        editor.apply();
    }

    public void subscribe(String address) {
        Retrofit retrofit = buildRetrofit();
        SubscribeApi api = retrofit.create(SubscribeApi.class);
        SubscribeApi.SubscribeRequest request = new SubscribeApi.SubscribeRequest(address, appContext.getPackageName());

        // subscribeOn moves the network call off the main thread and observeOn brings the
        // callbacks back to it, which the toasts and menu refresh need.
        api.subscribe(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * Expects the result of the picker started by pickGoogleAccount; a cancelled pick or an empty
     * account name sends nothing.
     */
    public static void handleActivityResult(AppCompatActivity activity, int resultCode, Intent data) {
        String accountName = PlayServicesUtils.getAccountName(resultCode, data);

        if (!TextUtils.isEmpty(accountName)) {
            subscribeFrom(activity, accountName);
        }
    }

    public static boolean isRegistered(Context context) {
        SharedPreferences preferences = DownloadPreferences.getPreferences(context);
        boolean registered = !preferences.contains("isRegistered");

        return registered && PlayServicesUtils.isPlayServicesAvailable(context);
    }

    /**
     * The caller must route the result for the same request code to handleActivityResult; whether
     * the picker actually started is not reported here.
     */
    public static void pickGoogleAccount(FragmentActivity activity, int requestCode) {
        PlayServicesUtils.pickAccount(activity, requestCode);
    }

    /**
     * A new presenter per call, so overlapping subscriptions share no state.
     */
    public static void subscribeFrom(AppCompatActivity activity, String address) {
        SubscribePresenter presenter = new SubscribePresenter(activity);
        presenter.subscribe(address);
    }
}
