// A stand-in for the bank's servers, for the tests and the local start; not the bank's code.
// InfoEndpoints: what anyone may read, signed in or not -
//   mobipro/other_services   the bank's links for the mobile channel (CHANNEL "M"): name, icon and the address of
//                            its page under pages/ on this server
//   mobipro/our_branches     the bank's branches (a GET), with address, contacts, IFSC and MICR
package bankstub;

import static bankstub.Wire.reply;
import static bankstub.Wire.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class InfoEndpoints {
    private InfoEndpoints() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank();
        String pages = "http://127.0.0.1:" + server.port() + "/pages/";
        server.on("mobipro/other_services", request -> otherServices(bank, pages, request));
        server.on("mobipro/our_branches", request -> branches(bank));
    }

    static JsonElement otherServices(Bank bank, String pages, JsonObject request) {
        if (!"M".equals(str(request, "CHANNEL"))) {
            return reply("1", "No details found.");
        }
        List<JsonObject> links = new ArrayList<>();
        for (Bank.OtherService service : bank.otherServices) {
            try (InputStream in = InfoEndpoints.class.getResourceAsStream("/bankstub/" + service.icon)) {
                JsonObject link = new JsonObject();
                link.addProperty("URL_CD", service.code);
                link.addProperty("URL_NAME", service.name);
                link.addProperty("HTTP_URL", pages + service.page);
                link.addProperty("URL_IMG", Base64.getEncoder().encodeToString(in.readAllBytes()));
                links.add(link);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read icon " + service.icon, e);
            }
        }
        return reply("0", "", links.toArray(new JsonObject[0]));
    }

    static JsonElement branches(Bank bank) {
        return bank.branches.isEmpty() ? reply("1", "No branches found.")
                : reply("0", "", bank.branches.toArray(new JsonObject[0]));
    }
}
