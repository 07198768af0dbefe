/*
 * A horizontal row pairing an image with a text label, where the image takes a quarter of the
 * row's width and the text takes the rest, unless the image is hidden.
 */
package org.valvavik.samsung.fileselector;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewWithImage extends LinearLayout {

    private ImageView mImage;
    private TextView mText;

    /**
     * Lays out horizontally an image view occupying 1/4 of the width,
     * and a text view occupying the other 3/4.
     *
     * @param context The current context
     */
    public TextViewWithImage(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        mImage = new ImageView(context);
        mText = new TextView(context);

        // Both children have zero width, so the row is split by weight: 1 for the image and 3 for
        // the text gives 1/4 and 3/4 of the width.
        LayoutParams iparam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		iparam.weight = 1;

        addView(mImage, iparam);
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
    }

    public CharSequence getText(){
        return mText.getText();
    }

    public void setImageResource(int resource){
    	// A resource of -1 means no image: GONE drops the image from layout, so the text's weight
    	// is the only one left and it fills the whole row. Any other resource shows the image again.
    	if(resource == -1)
    		mImage.setVisibility(View.GONE);
    	else {
    		mImage.setVisibility(View.VISIBLE);
    		mImage.setImageResource(resource);
    	}
    }

    public void setText(String text){
        mText.setText(text);
    }
}
