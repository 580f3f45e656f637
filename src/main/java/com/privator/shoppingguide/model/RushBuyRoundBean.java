package com.privator.shoppingguide.model;

import java.io.Serializable;

/** One timed flash-sale round: round id, its shown time and status (0 ended, 1 running, 2 to come). */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
