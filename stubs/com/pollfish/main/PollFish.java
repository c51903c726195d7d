/* Stand-in for the Pollfish SDK (paid surveys, not to be had): keeps its parameters, shows no survey. */
package com.pollfish.main;

import android.app.Activity;
import android.view.ViewGroup;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

public class PollFish {

    /**
     * Each setter only stores its value and nothing reads it back, since initWith ignores the
     * builder; the SDK's initWith uses the key, position, padding, layout and listeners to fetch
     * and show surveys.
     */
    public static class ParamsBuilder {
        String apiKey;
        int indicatorPadding;
        Position indicatorPosition;
        ViewGroup userLayout;
        PollfishSurveyCompletedListener completedListener;
        PollfishSurveyReceivedListener receivedListener;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        public ParamsBuilder indicatorPadding(int padding) {
            indicatorPadding = padding;
            return this;
        }

        public ParamsBuilder indicatorPosition(Position position) {
            indicatorPosition = position;
            return this;
        }

        public ParamsBuilder userLayout(ViewGroup layout) {
            userLayout = layout;
            return this;
        }

        public ParamsBuilder pollfishSurveyCompletedListener(PollfishSurveyCompletedListener listener) {
            completedListener = listener;
            return this;
        }

        public ParamsBuilder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            receivedListener = listener;
            return this;
        }
    }

    public static void initWith(Activity activity, ParamsBuilder params) {
        // No survey service: nothing is shown and no listener is called.
    }
}
