/*
 * The constructor opens the document and registers the page event. Callers then create table, fill
 * it with addHeaderRow and addRows, call addTableToDocument, and call closeDocument last.
 * onEndPage draws the header and page number as each page finishes, so the last page gets them
 * only on close.
 */
package utility;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.lanvator.mobipro.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

// An A4 PDF document (statements, loan schedule, certificates) written to a file, opened with the customer ID
// as its password. Each page gets the bank's header (account and period when given) and a page number.
// The callers add their own paragraphs to document, build table, and share fileUri.
public class PdfHelper {

    /**
     * Must match the authority of the app's FileProvider, otherwise getUriForFile throws and the
     * fallback below is used.
     */
    public static final String AUTHORITY = "com.veravalmerb.mobipro.fileprovider";

    public Document document;
    public PdfWriter writer;
    /**
     * Null until the caller creates it; addHeaderCells and addRows write into it and throw
     * NullPointerException before that.
     */
    public PdfPTable table;
    public Uri fileUri;
    public Font font = new Font(Font.FontFamily.HELVETICA, 8f);
    public BaseColor accentColor = new BaseColor(0, 82, 155);
    /**
     * Default row colours for callers to pass to addRows; addRows uses only its own parameters,
     * which shadow these fields.
     */
    public BaseColor rowStyle = BaseColor.WHITE;
    public BaseColor alternateRowStyle = new BaseColor(235, 241, 250);

    public PdfHelper(File file, Activity activity, String accountNo, String fromDate, String toDate, String customerId) throws FileNotFoundException, DocumentException {
        document = new Document(PageSize.A4);
        // document.close() closes this stream, so until closeDocument runs the file is incomplete.
        writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (customerId != null && customerId.length() > 0) {
            // The customer ID's bytes become the user password; with a null owner password iText
            // picks a random one, and readers get only printing rights.
            writer.setEncryption(customerId.getBytes(), null, PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
        }
        final String bankName = activity.getString(R.string.bank_name);
        final String account = accountNo == null || accountNo.length() == 0 ? "" : "Account No: " + accountNo;
        // An empty or null account number or start date gives an empty string, so that header line
        // is drawn blank rather than skipped.
        final String period = fromDate == null || fromDate.length() == 0 ? "" : "Period: " + fromDate + " To " + toDate;
        // The strings are captured now, so every page shows the same account and period.
        writer.setPageEvent(new PdfPageEventHelper() {
            @Override
            public void onEndPage(PdfWriter pdfWriter, Document doc) {
                float top = doc.getPageSize().getHeight() - 40f;
                ColumnText.showTextAligned(pdfWriter.getDirectContent(), Element.ALIGN_CENTER, new Phrase(bankName, getTitleFont()), doc.getPageSize().getWidth() / 2, top, 0);
                ColumnText.showTextAligned(pdfWriter.getDirectContent(), Element.ALIGN_LEFT, new Phrase(account, font), doc.left(), top - 18f, 0);
                ColumnText.showTextAligned(pdfWriter.getDirectContent(), Element.ALIGN_RIGHT, new Phrase(period, font), doc.right(), top - 18f, 0);
                ColumnText.showTextAligned(pdfWriter.getDirectContent(), Element.ALIGN_CENTER, new Phrase("Page " + pdfWriter.getPageNumber(), font), doc.getPageSize().getWidth() / 2, 20f, 0);
            }
        });
        // Must come after setEncryption, which iText rejects once the document is open, and after
        // setPageEvent, so page one gets its header.
        document.open();
        try {
            fileUri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            // the provider is not there (or does not share this folder): hand the file itself
            fileUri = Uri.fromFile(file);
        }
    }

    /**
     * A new bold 14 pt font in accentColor on each call, so a change to accentColor reaches the
     * titles of pages ending later.
     */
    public Font getTitleFont() {
        return new Font(Font.FontFamily.HELVETICA, 14f, Font.BOLD, accentColor);
    }

    public static void addCell(PdfPTable t, String text, Font f, int padding) {
        PdfPCell cell = new PdfPCell(new Phrase(text == null ? "" : text, f));
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setPadding(padding);
        t.addCell(cell);
    }

    // header row of table on a coloured background, text in white
    public void addHeaderRow(int[] align, BaseColor background, String... headers) {
        addHeaderCells(align, background, new Font(font.getFamily(), font.getSize(), Font.BOLD, BaseColor.WHITE), headers);
    }

    // header row of table in the accent colour, text in the given font made bold and white
    public void addHeaderRow(int[] align, Font f, String... headers) {
        addHeaderCells(align, accentColor, new Font(f.getFamily(), f.getSize(), Font.BOLD, BaseColor.WHITE), headers);
    }

    /**
     * align needs an entry for each header, or this throws ArrayIndexOutOfBoundsException.
     * setHeaderRows(1) repeats the table's first row on each page it spans, so the header must be
     * added before any data row.
     */
    private void addHeaderCells(int[] align, BaseColor background, Font headerFont, String[] headers) {
        for (int i = 0; i < headers.length; i++) {
            PdfPCell cell = new PdfPCell(new Phrase(headers[i], headerFont));
            cell.setHorizontalAlignment(align[i]);
            cell.setBackgroundColor(background);
            cell.setPadding(4f);
            table.addCell(cell);
        }
        table.setHeaderRows(1);
    }

    // count rows, column k taken from columns[k], the rows' backgrounds alternating
    public void addRows(int count, BaseColor rowStyle, BaseColor alternateRowStyle, int[] align, Font f, ArrayList... columns) {
        for (int row = 0; row < count; row++) {
            for (int col = 0; col < columns.length; col++) {
                // A column shorter than count gives blank cells instead of failing; e.g. count 3
                // with a two-item column leaves its third cell empty.
                Object value = row < columns[col].size() ? columns[col].get(row) : null;
                PdfPCell cell = new PdfPCell(new Phrase(value == null ? "" : value.toString(), f));
                cell.setHorizontalAlignment(align[col]);
                cell.setBackgroundColor(row % 2 == 0 ? rowStyle : alternateRowStyle);
                cell.setPadding(3f);
                table.addCell(cell);
            }
        }
    }

    /**
     * Call after all rows are added and before closeDocument; adding to a closed document throws.
     */
    public void addTableToDocument() throws DocumentException {
        document.add(table);
    }

    /**
     * Closing ends the last page, which fires onEndPage, and finishes the file; only then is the
     * file behind fileUri complete to share.
     */
    public void closeDocument() {
        document.close();
    }
}
