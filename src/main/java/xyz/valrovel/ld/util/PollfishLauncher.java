/*
 * Starts a Pollfish survey for an activity. The parameters carry the API key, the indicator's
 * position and padding, and the activity's decor view as the layout to draw into. The activity is
 * registered as a listener only for the Pollfish callbacks it implements.
 */
package xyz.valrovel.ld.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.main.PollFish;

public class PollfishLauncher {

    private static ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static PollFish.ParamsBuilder buildParams(Activity activity, String api, Position position, int padding) {
        PollFish.ParamsBuilder builder = new PollFish.ParamsBuilder(api);
        ViewGroup decorView = getDecorView(activity);

        builder.indicatorPadding(padding);
        builder.indicatorPosition(position);
        builder.userLayout(decorView);

        // An activity that implements neither listener interface still gets surveys; it just
        // receives no completion or arrival callbacks.
        if (activity instanceof PollfishSurveyCompletedListener) {
            builder.pollfishSurveyCompletedListener((PollfishSurveyCompletedListener) activity);
        }

        if (activity instanceof PollfishSurveyReceivedListener) {
            builder.pollfishSurveyReceivedListener((PollfishSurveyReceivedListener) activity);
        }

        return builder;
    }

    public static void show(Activity activity, String api, Position position, int padding) {
        PollFish.ParamsBuilder builder = buildParams(activity, api, position, padding);
        PollFish.initWith(activity, builder);
    }
}
