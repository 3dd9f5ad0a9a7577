/*
 * Text view that sets its typeface to Fonts/cursive.ttf from the app's assets whenever it is built
 * with a context.
 */
package TextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CursiveTextView extends AppCompatTextView {
    /**
     * Passes a null context and attributes to the superclass and applies no font.
     */
    protected CursiveTextView() {
        super(null ,null);
    }

    public CursiveTextView(Context context) {
        super(context);
        setFonts(context);
    }

    public CursiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFonts(context);
    }

    private void setFonts(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Fonts/cursive.ttf");
        this.setTypeface(typeface);

    }
}
