/*
 * Plays an animated GIF in a loop. setInputStream decodes the stream into a Movie and restarts the
 * clock. onDraw draws the frame for the time elapsed since then and invalidates itself, so the
 * view keeps redrawing while a movie is set.
 */
package utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

// plays an animated GIF (the birthday greeting)
public class GifImageView extends View {

    private Movie movie;
    private long start;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputStream(InputStream inputStream) {
        movie = inputStream == null ? null : Movie.decodeStream(inputStream);
        start = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) return;
        // A GIF reporting zero duration gets 1000 ms, so the modulo below never divides by zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((SystemClock.uptimeMillis() - start) % duration));
        movie.draw(canvas, 0, 0);
        invalidate();
    }
}
