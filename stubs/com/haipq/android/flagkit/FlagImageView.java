// Stand-in for FlagKit's FlagImageView (not served by any registry here): in place of a flag it
// shows a plain colour that differs by country code.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FlagImageView extends ImageView {
    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        // Shows an opaque colour derived from the code's hash in place of the country's flag.
        setImageDrawable(new ColorDrawable(0xFF000000 | countryCode.hashCode() * 0x9E3779B1));
    }
}
