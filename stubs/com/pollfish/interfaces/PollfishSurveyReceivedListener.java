/* Stand-in for the Pollfish SDK (paid surveys, not to be had): the stand-in never receives a survey. */
package com.pollfish.interfaces;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice);
}
