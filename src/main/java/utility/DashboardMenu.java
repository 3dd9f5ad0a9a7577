/*
 * Builds the dashboard's tile lists from one title table: each getter asks page for a run of
 * consecutive ids, and each id takes its title from TITLES at index id - 1. The three pages hold
 * ids 1 to 9, 10 to 18 and 19 to 24. Every call makes new Menu objects, all visible and all with
 * the same icon.
 */
package utility;

import com.lanvator.mobipro.R;

import java.util.ArrayList;

// the dashboard's tiles, nine a page; the ids are the ones the grid fragments open screens for
public class DashboardMenu {

    /**
     * One tile: id is its position in TITLES plus one, and isVisible starts true until a caller
     * hides it.
     */
    public static class Menu {
        public int id;
        public String title;
        public int iconRes;
        public boolean isVisible = true;

        public Menu(int id, String title) {
            this.id = id;
            this.title = title;
            this.iconRes = R.drawable.mobipro;
        }
    }

    private static final String[] TITLES = {"Operative Accounts", "Joint Account Details", "Account Statement",
            "Detailed Statement", "Cheque Book", "Cheque Status", "Stop Cheque", "Account Limit", "Beneficiary",
            "Fund Transfer", "MMID", "ATM Card", "Bill Pay", "BBPS Complaints", "Loans", "Fixed Deposit", "PMBY",
            "ASBA", "Positive Pay", "Our Branches", "NACH Mandate", "Cheque Instruments", "Average Balance",
            "Tax Payment"};

    /**
     * Both ends are inclusive, so page(10, 18) gives nine tiles; a last above 24 runs past TITLES
     * and throws ArrayIndexOutOfBoundsException.
     */
    private static ArrayList<Menu> page(int first, int last) {
        ArrayList<Menu> menus = new ArrayList<>();
        for (int id = first; id <= last; id++) {
            menus.add(new Menu(id, TITLES[id - 1]));
        }
        return menus;
    }

    public static ArrayList<Menu> getGridOneMenu() {
        return page(1, 9);
    }

    public static ArrayList<Menu> getGridTwoMenu() {
        return page(10, 18);
    }

    public static ArrayList<Menu> getGridThreeMenu() {
        return page(19, 24);
    }
}
