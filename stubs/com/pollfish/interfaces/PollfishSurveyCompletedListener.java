/* Stand-in for the Pollfish SDK (paid surveys, not to be had): the stand-in never completes a survey. */
package com.pollfish.interfaces;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice);
}
