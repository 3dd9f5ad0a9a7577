// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// CommonEndpoints: what many screens use - mobipro/get_screen_msg (the note shown on a screen),
// mobipro/offer_slide (the login screens' slider) and mobipro/otp_resend (any OTP screen's "resend").
package bankstub;

import static bankstub.Wire.reply;
import static bankstub.Wire.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        server.on("mobipro/get_screen_msg", request -> screenMessage(bank, request));
        server.on("mobipro/offer_slide", request -> offerSlides(bank, request));
        server.on("mobipro/otp_resend", request -> otpResend(bank, request));
    }

    static JsonElement screenMessage(Bank bank, JsonObject request) {
        String message = bank.screenMessages.get(str(request, "SCREEN_CD"));
        return message == null ? reply("1", "No message for this screen.") : reply("0", message);
    }

    static JsonElement offerSlides(Bank bank, JsonObject request) {
        if (!"M".equals(str(request, "CHANNEL"))) {
            return reply("1", "No offers for this channel.");
        }
        List<JsonObject> slides = new ArrayList<>();
        for (Bank.Slide slide : bank.offerSlides) {
            try (InputStream in = CommonEndpoints.class.getResourceAsStream("/bankstub/" + slide.image)) {
                JsonObject s = new JsonObject();
                s.addProperty("SEQ_NO", slide.seqNo);
                s.addProperty("SLIDE_IMG", Base64.getEncoder().encodeToString(in.readAllBytes()));
                slides.add(s);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read offer slide " + slide.image, e);
            }
        }
        return reply("0", "", slides.toArray(new JsonObject[0]));
    }

    // A new OTP for a request that waits for one; the request stays the same (REQUEST_CD).
    static JsonElement otpResend(Bank bank, JsonObject request) {
        Bank.OtpRequest r = bank.otpRequests.get(str(request, "REQUEST_CD"));
        if (r == null || r.customer != bank.customer(str(request, "USER_ID"))
                || !r.type.equals(str(request, "OTP_TYPE")) || !r.activityCd.equals(str(request, "ACTIVITY_CD"))) {
            return reply("1", "Invalid request. Please start again.");
        }
        bank.sendOtp(r);
        return reply("0", "OTP re-sent to your registered mobile number " + Bank.masked(r.customer.mobile) + ".");
    }
}
