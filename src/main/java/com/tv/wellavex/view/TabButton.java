/*
 * A Button subclass offering the three standard view constructors, each passing its arguments
 * unchanged to the matching Button superclass constructor before creating two ImageView instances
 * from the same context.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;

public class TabButton extends Button{
	
    public TabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ImageView(context);
        new ImageView(context);
       
    }
    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ImageView(context);
        new ImageView(context);
       
    }
    public TabButton(Context context){
    	super(context);
        new ImageView(context);
        new ImageView(context);
    }
}
