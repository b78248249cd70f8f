package com.fenlavo.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlavo.util.FontCache;

/**
 * A TextView in the app's font, loaded once through FontCache.
 */
public class MyTextView extends TextView {

    private static final String FONT = "fonts/AvenirBlack.otf";

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.getTypeface(FONT, context));
    }
}
