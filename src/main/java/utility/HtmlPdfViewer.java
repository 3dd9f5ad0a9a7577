package utility;

import Model.LoanInterestCertificateResModel;

import android.text.TextUtils;

// HTML of the certificates shown in a WebView before they are exported as PDF
public class HtmlPdfViewer {

    // head (styles, scripts) of the FD interest certificate; the screen sets it and appends the rows
    public static String htmlContent = "";

    // the loan interest certificate: the concern line, then DATA1..DATA9 one per line (as in its PDF)
    public static String toHtml(LoanInterestCertificateResModel model) {
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family:Helvetica,Arial,sans-serif;font-size:13px;padding:8px;} h3{text-align:center;} p{margin:6px 0;}</style>"
                + "</head><body>");
        LoanInterestCertificateResModel.Response[] responses = model == null ? null : model.getResponses();
        if (responses != null && responses.length > 0) {
            LoanInterestCertificateResModel.Response r = responses[0];
            html.append("<h3>").append(encode(r.getConcern() != null ? r.getConcern() : "TO WHOM SO EVER IT MAY CONCERN")).append("</h3>");
            String[] lines = {r.getData1(), r.getData2(), r.getData3(), r.getData4(), r.getData5(), r.getData6(), r.getData7(), r.getData8(), r.getData9()};
            for (String line : lines) {
                html.append("<p>").append(encode(line)).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    private static String encode(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }
}
