/*
 * Text view for XML layouts: its only constructor takes the context and attributes, then sets the
 * typeface loaded from Fonts/Helvetica-Bold.ttf in assets.
 */
package TextViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public class SegoeUiBoldTextView extends AppCompatTextView {
    public SegoeUiBoldTextView(Context context, AttributeSet attr) {
        super(context,attr);
        setFonts(context);
    }

    private void setFonts(Context context) {
        // Typeface.createFromAsset throws if the asset path is not found.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Fonts/Helvetica-Bold.ttf");
        this.setTypeface(typeface);

    }
}
