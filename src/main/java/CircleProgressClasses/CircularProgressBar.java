package CircleProgressClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// the spinning circle of the progress dialog (layout circleprogress)
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
