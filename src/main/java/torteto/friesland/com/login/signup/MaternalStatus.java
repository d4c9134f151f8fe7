/*
 * Holds the two maternal statuses as pairs of a shown label and a stored value. The shared static
 * list is cleared and rebuilt on each getMaternalStatuses or getValueFromLabel call, while
 * getMaternalStatusText maps a value back to its label with its own hardcoded checks, so a change
 * to a pair must be made in both places.
 */
package torteto.friesland.com.login.signup;

import java.util.ArrayList;
import java.util.List;

public class MaternalStatus {

    /**
     * getMaternalStatuses returns this very list, so a list a caller already holds is cleared and
     * refilled by later calls.
     */
    static List<MaternalStatus> sMaternalStatuses = new ArrayList<>();

    private String mLabel = "";
    private String mValue = "";

    public MaternalStatus(String label, String value) {
        mLabel = label;
        mValue = value;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }

    public static List<MaternalStatus> getMaternalStatuses() {
        reinitiateMaternalStatuses();
        return sMaternalStatuses;
    }

    private static void reinitiateMaternalStatuses() {
        sMaternalStatuses.clear();
        sMaternalStatuses.add(new MaternalStatus("Ibu", "1. Mother"));
        sMaternalStatuses.add(new MaternalStatus("Calon Ibu", "2. Mother to be"));
    }

    /**
     * Linear search over the rebuilt list: "Calon Ibu" gives "2. Mother to be", while an unknown
     * or null label gives "".
     */
    public static String getValueFromLabel(String label) {
        String value = "";
        reinitiateMaternalStatuses();
        for (int i = 0; i < sMaternalStatuses.size(); i++) {
            if (sMaternalStatuses.get(i).getLabel().equals(label)) {
                value = sMaternalStatuses.get(i).getValue();
                break;
            }
        }
        return value;
    }

    /**
     * A null value throws NullPointerException, and any value other than the two known ones gives
     * "".
     */
    public static String getMaternalStatusText(String value) {
        if (value.equals("1. Mother"))
            return "Ibu";
        else if (value.equals("2. Mother to be"))
            return "Calon Ibu";
        else
            return "";
    }
}
