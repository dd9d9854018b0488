/*
 * Groups up to four innings and a match summary for one match; none of the fields is initialized,
 * so each getter returns null unless something else sets that field.
 */
package com.melberia.bangladeshcricket.dataapi;

import com.melberia.bangladeshcricket.model.Innings;
import com.melberia.bangladeshcricket.model.Summary;

public class LiveMatchDetailsApi {
    private Innings innings1, innings2, innings3, innings4;
    private Summary summary;

    public Innings getFirstInnings() {
        return innings1;
    }

    public Innings getSecondInnings() {
        return innings2;
    }

    public Innings getThirdInnings() {
        return innings3;
    }

    public Innings getFourthInnings() {
        return innings4;
    }

    public Summary getSummary() {
        return summary;
    }

}
