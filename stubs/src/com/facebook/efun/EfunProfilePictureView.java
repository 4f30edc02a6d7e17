package com.facebook.efun;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * Stand-in for Facebook's profile picture view (Facebook sign-in's SDK), which can't be had here:
 * a plain square in Facebook blue that keeps the id of the user it stands for.
 */
public class EfunProfilePictureView extends ImageView {

    private String profileId;

    public EfunProfilePictureView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x3b, 0x59, 0x98));
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
        setContentDescription(profileId);
    }

    public String getProfileId() {
        return profileId;
    }
}
