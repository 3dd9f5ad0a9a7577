package TextViews;

import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

public class CursiveTextView extends AppCompatTextView {
    protected CursiveTextView() {
        super(null ,null);
    }

    private void setFonts(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Fonts/cursive.ttf");
        this.setTypeface(typeface);

    }
}
