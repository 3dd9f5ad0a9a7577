/*
 * Receives the date chosen in a DatePickerDialog and stores it on the fragment as a Date. It also
 * shows the date in applicationDateField as two-digit day, three-letter English month and
 * four-digit year.
 */
package fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

class BidScreenOneFragmentClosure7
        implements DatePickerDialog.OnDateSetListener {
    public BidScreenOneFragmentClosure7(BidScreenOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker gives a zero-based month, and GregorianCalendar uses the same convention, so
        // it passes through unchanged. The time part is midnight.
        GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMonth);
        this.fragment.selectedDate = calendar.getTime();
        this.fragment.pendingDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(this.fragment.selectedDate);
        this.fragment.applicationDateField.setText(this.fragment.pendingDate);
    }

    public final BidScreenOneFragment fragment;
}
