/*
 * Text view for XML layouts whose one constructor loads Fonts/Helvetica-Normal.ttf from assets and
 * sets it as the typeface.
 */
package TextViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public class SegoeUiTextView extends AppCompatTextView {
    public SegoeUiTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        setFonts(context);

    }

    private void setFonts(Context context) {
        // Each instance loads its own Typeface from the asset, and a missing file makes the call
        // throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Fonts/Helvetica-Normal.ttf");
        this.setTypeface(typeface);

    }
}
