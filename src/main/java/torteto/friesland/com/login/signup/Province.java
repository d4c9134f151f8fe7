/*
 * Keeps the fixed set of provinces in two static tables: an ordered list of Province objects for
 * display and a map from id to name for lookups. Both tables hold the same 34 id and name pairs
 * and are written out separately, so adding or renaming a province means editing both.
 * getProvinces and getNameFromId each refill their own table before using it, so neither depends
 * on an earlier call having set it up.
 */
package torteto.friesland.com.login.signup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Province {

    /**
     * Shared list that getProvinces returns directly; every call clears and refills this same
     * object, so a reference held by an adapter keeps seeing the current entries.
     */
    static List<Province> sProvinces = new ArrayList<>();
    /**
     * Id to name lookup used only by getNameFromId; it is static despite its m prefix.
     */
    static HashMap<String, String> mProvincesHash = new HashMap<>();

    private String mId;
    private String mName;

    /**
     * Refills both static tables but sets no id or name, so getId and getName on this instance
     * return null.
     */
    public Province(){
        reinitiateHashmap();
        initiateProvinces();
    }

    /**
     * Used by initiateProvinces to build list entries; it does not touch the static tables.
     */
    public Province(String id, String name) {
        mId = id;
        mName = name;
    }

    /**
     * Clearing before the puts keeps the map at exactly these entries however often it is
     * refilled.
     */
    private static void reinitiateHashmap() {
        mProvincesHash.clear();
        mProvincesHash.put("a0W90000000U9QOEA0","SUMATERA UTARA");
        mProvincesHash.put("a0W90000000U9QPEA0","SUMATERA BARAT");
        mProvincesHash.put("a0W90000000U9QQEA0","RIAU");
        mProvincesHash.put("a0W90000000U9QREA0","JAMBI");
        mProvincesHash.put("a0W90000000U9QSEA0","SUMATERA SELATAN");
        mProvincesHash.put("a0W90000000U9QTEA0","BENGKULU");
        mProvincesHash.put("a0W90000000U9QUEA0","LAMPUNG");
        mProvincesHash.put("a0W90000000U9QVEA0","BANGKA BELITUNG");
        mProvincesHash.put("a0W90000000U9QWEA0","KEPULAUAN RIAU");
        mProvincesHash.put("a0W90000000U9QXEA0","D K I JAKARTA");
        mProvincesHash.put("a0W90000000U9QYEA0","JAWA BARAT");
        mProvincesHash.put("a0W90000000U9QZEA0","JAWA TENGAH");
        mProvincesHash.put("a0W90000000U9QaEAK","D I YOGYAKARTA");
        mProvincesHash.put("a0W90000000U9QbEAK","JAWA TIMUR");
        mProvincesHash.put("a0W90000000U9QcEAK","BANTEN");
        mProvincesHash.put("a0W90000000U9QdEAK","BALI");
        mProvincesHash.put("a0W90000000U9QeEAK","NUSA TENGGARA BARAT");
        mProvincesHash.put("a0W90000000U9QfEAK","NUSA TENGGARA TIMUR");
        mProvincesHash.put("a0W90000000U9QgEAK","KALIMANTAN BARAT");
        mProvincesHash.put("a0W90000000U9QhEAK","KALIMANTAN TENGAH");
        mProvincesHash.put("a0W90000000U9QiEAK","KALIMANTAN SELATAN");
        mProvincesHash.put("a0W90000000U9QjEAK","KALIMANTAN TIMUR");
        mProvincesHash.put("a0W90000000U9QkEAK","SULAWESI UTARA");
        mProvincesHash.put("a0W90000000U9QlEAK","SULAWESI TENGAH");
        mProvincesHash.put("a0W90000000U9QmEAK","SULAWESI SELATAN");
        mProvincesHash.put("a0W90000000U9QnEAK","SULAWESI TENGGARA");
        mProvincesHash.put("a0W90000000U9QoEAK","GORONTALO");
        mProvincesHash.put("a0W90000000U9QpEAK","SULAWESI BARAT");
        mProvincesHash.put("a0W90000000U9QqEAK","MALUKU");
        mProvincesHash.put("a0W90000000U9QrEAK","MALUKU UTARA");
        mProvincesHash.put("a0W90000000U9QsEAK","IRIAN JAYA BARAT");
        mProvincesHash.put("a0W90000000U9QtEAK","PAPUA");
        mProvincesHash.put("a0W90000006BO5aEAG","KALIMANTAN UTARA");
        mProvincesHash.put("a0W90000000U9QNEA0","NANGGROE ACEH DARUSSALAM");
    }

    /**
     * List order is display order: the province list starts with SUMATERA UTARA and ends with
     * NANGGROE ACEH DARUSSALAM, and no sorting is applied.
     */
    private static void initiateProvinces() {
        sProvinces.clear();
        sProvinces.add(new Province("a0W90000000U9QOEA0", "SUMATERA UTARA"));
        sProvinces.add(new Province("a0W90000000U9QPEA0","SUMATERA BARAT"));
        sProvinces.add(new Province("a0W90000000U9QQEA0","RIAU"));
        sProvinces.add(new Province("a0W90000000U9QREA0","JAMBI"));
        sProvinces.add(new Province("a0W90000000U9QSEA0","SUMATERA SELATAN"));
        sProvinces.add(new Province("a0W90000000U9QTEA0","BENGKULU"));
        sProvinces.add(new Province("a0W90000000U9QUEA0","LAMPUNG"));
        sProvinces.add(new Province("a0W90000000U9QVEA0","BANGKA BELITUNG"));
        sProvinces.add(new Province("a0W90000000U9QWEA0","KEPULAUAN RIAU"));
        sProvinces.add(new Province("a0W90000000U9QXEA0","D K I JAKARTA"));
        sProvinces.add(new Province("a0W90000000U9QYEA0","JAWA BARAT"));
        sProvinces.add(new Province("a0W90000000U9QZEA0","JAWA TENGAH"));
        sProvinces.add(new Province("a0W90000000U9QaEAK","D I YOGYAKARTA"));
        sProvinces.add(new Province("a0W90000000U9QbEAK","JAWA TIMUR"));
        sProvinces.add(new Province("a0W90000000U9QcEAK","BANTEN"));
        sProvinces.add(new Province("a0W90000000U9QdEAK","BALI"));
        sProvinces.add(new Province("a0W90000000U9QeEAK","NUSA TENGGARA BARAT"));
        sProvinces.add(new Province("a0W90000000U9QfEAK","NUSA TENGGARA TIMUR"));
        sProvinces.add(new Province("a0W90000000U9QgEAK","KALIMANTAN BARAT"));
        sProvinces.add(new Province("a0W90000000U9QhEAK","KALIMANTAN TENGAH"));
        sProvinces.add(new Province("a0W90000000U9QiEAK","KALIMANTAN SELATAN"));
        sProvinces.add(new Province("a0W90000000U9QjEAK","KALIMANTAN TIMUR"));
        sProvinces.add(new Province("a0W90000000U9QkEAK","SULAWESI UTARA"));
        sProvinces.add(new Province("a0W90000000U9QlEAK","SULAWESI TENGAH"));
        sProvinces.add(new Province("a0W90000000U9QmEAK","SULAWESI SELATAN"));
        sProvinces.add(new Province("a0W90000000U9QnEAK","SULAWESI TENGGARA"));
        sProvinces.add(new Province("a0W90000000U9QoEAK","GORONTALO"));
        sProvinces.add(new Province("a0W90000000U9QpEAK","SULAWESI BARAT"));
        sProvinces.add(new Province("a0W90000000U9QqEAK","MALUKU"));
        sProvinces.add(new Province("a0W90000000U9QrEAK","MALUKU UTARA"));
        sProvinces.add(new Province("a0W90000000U9QsEAK","IRIAN JAYA BARAT"));
        sProvinces.add(new Province("a0W90000000U9QtEAK","PAPUA"));
        sProvinces.add(new Province("a0W90000006BO5aEAG","KALIMANTAN UTARA"));
        sProvinces.add(new Province("a0W90000000U9QNEA0","NANGGROE ACEH DARUSSALAM"));
    }

    /**
     * Rebuilds the list and returns the shared static instance rather than a new list.
     */
    public static List<Province> getProvinces() {
        initiateProvinces();
        return sProvinces;
    }

    /**
     * HashMap.get returns null for an id not in the table, including a null id, so callers get
     * null rather than an empty string; the id listed for BALI gives "BALI".
     */
    public static String getNameFromId(String mProvinceId) {
        reinitiateHashmap();
        return mProvincesHash.get(mProvinceId);
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

}
