/*
 * Keeps a fixed table of cities, each tagged with the id of its province, and answers two lookups
 * over it: every city of one province, or one city by its own id. Both static lookups first call
 * reinitiateCities, which empties the shared static list mCities and refills it from literals.
 * They then scan that list from the front with exact string equality. Results always come from the
 * freshly filled list, so City objects from separate calls are distinct instances even when they
 * describe the same row. Neither lookup returns null: a miss gives an empty list or a City whose
 * three fields are empty strings.
 */
package torteto.friesland.com.login.signup;

import java.util.ArrayList;
import java.util.List;

/**
 * Once built, a City is not changed by any code in this class: there are no setters, and only the
 * constructors write the three fields.
 */
public class City{
    /**
     * Two opaque string keys and a display name. getCityFromId matches on mId and
     * getCitiesFromProvince matches on mProvinceId. mName is never compared, so rows may share a
     * name without affecting either lookup.
     */
    private String mId, mProvinceId, mName;
    /**
     * Shared by every caller and visible to the whole package. Its contents hold only until the
     * next reinitiateCities call, because each lookup clears and refills this same list object
     * rather than replacing it. Starting empty does no harm, since no lookup reads it before
     * refilling it.
     */
    static List<City> mCities = new ArrayList<>();

    /**
     * Builds the "no city" value with all three fields set to empty strings, not null. Callers can
     * therefore call getId, getName or equals on a failed getCityFromId result without a null
     * check. Its field values equal those of the placeholder row at the start of the table.
     */
    public City()
    {
        mId = "";
        mProvinceId = "";
        mName = "";
    }

    /**
     * Stores the three strings exactly as given, with no trimming, case change or null check.
     * Every table row passes non-null literals, and the lookups rely on that because they call
     * equals on the stored ids. A row built with a null id or province id would throw
     * NullPointerException once a scan reached it.
     */
    public City(String id, String provinceId,
                String name )
    {
        mId = id;
        mProvinceId = provinceId;
        mName = name;
    }

    /**
     * Returns the cities whose province id equals id, in the order reinitiateCities added them,
     * not sorted by name. One province's rows can be spread across the table, and the scan keeps
     * table order. For example, "a0C39525977W0BuJAW" gives SUWAWA, KWANDANG and GORONTALO, which
     * were added together, then MARISA/TILAMUTA and MARISA, added later: five cities. An unknown
     * id gives an empty list. So does null, because equals(null) is false and the argument is
     * never dereferenced. An empty string matches only the placeholder row.
     */
    public static List<City> getCitiesFromProvince(String id)
    {
        // Refilling first means the scan sees the full table even if other code in the package
        // cleared or changed mCities. It also means every call rebuilds the whole table before
        // filtering, at a cost linear in the number of rows.
        reinitiateCities();
        // A new list that belongs to the caller: adding to or removing from it leaves mCities
        // alone. Its elements are the same objects mCities holds until the next refill, and they
        // stay in this list after that refill clears mCities.
        List<City> result = new ArrayList<>();
        for(int i = 0; i < mCities.size();i++){
            // Exact, case-sensitive comparison of the stored province id with the argument. The
            // stored value is on the left, so a null argument cannot throw. There is no prefix or
            // partial matching, so an id with extra whitespace matches nothing.
            if (mCities.get(i).getProvinceId().equals(id))
            {
                // Every matching row is kept, including rows that share a name. For province
                // "a0W90000000U9QYEA0", both CIPANAS rows are returned, each with its own id.
                result.add(mCities.get(i));
            }
        }
        // Empty when nothing matched, never null; the order is insertion order from the table.
        return result;
    }

    /**
     * Finds one city by its own id with a linear scan in table order and returns the first row
     * whose id is equal. If an id were listed twice, only its earliest row could ever be returned.
     * Any id not in the table, and null, give a fresh City with empty fields instead of null. An
     * empty string returns the placeholder row at index 0, whose fields are also empty, so the
     * caller sees the same values either way. Example: "a0M90000001KnUaEAK" gives PALU with
     * province "a0Y72334273Y2PyBXN".
     */
    public static City getCityFromId(String id)
    {
        // Same refill as in getCitiesFromProvince, so each call returns a new instance even for
        // the same id. Compare two results with getId().equals(...), not ==.
        reinitiateCities();
        for(int i = 0; i < mCities.size();i++){
            // Exact, case-sensitive match on the whole id string. The argument is never
            // dereferenced, so null simply never matches.
            if (mCities.get(i).getId().equals(id))
            {
                // Returns as soon as the first match is found; rows after it are not visited.
                return mCities.get(i);
            }
        }
        // On a miss, returns a new empty City rather than a shared constant, so each miss
        // allocates a separate object. An empty getId() marks a miss, but the placeholder row
        // returned for an empty id looks exactly the same.
        return new City();
    }

    /**
     * Returns the id exactly as stored. It is empty for the placeholder row and for the miss value
     * of getCityFromId.
     */
    public String getId()
    {
        return mId;
    }

    /**
     * getCitiesFromProvince filters on this value. It is empty only for the placeholder row and
     * for a City made by the no-argument constructor.
     */
    public String getProvinceId()
    {
        return mProvinceId;
    }


    /**
     * Returns the name as stored, with its original case and punctuation. Most rows are upper
     * case, while the rows "Tideng Pale" through "Malinau" use mixed case, and no lookup
     * normalises either form.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Rebuilds mCities in place: it clears the list, then appends the placeholder row and 565 city
     * rows, 566 in all. Because it changes the one shared list, anything iterating mCities while
     * it runs sees the list emptied and regrown; no locking here coordinates overlapping calls.
     * The order of the add calls is the only order the lookups use. Moving a line changes where
     * that city appears in getCitiesFromProvince results, and which row getCityFromId finds first
     * for a repeated id.
     */
    public static void reinitiateCities(){
        // Clearing before adding keeps the count at 566 however many lookups have run. Without it,
        // each call would append another full copy, so getCitiesFromProvince would return every
        // city once for each call made so far.
        mCities.clear();
        // Placeholder row with all fields empty. It is the only row with an empty province id, so
        // getCitiesFromProvince("") returns just this row, and getCityFromId("") returns it too.
        mCities.add(new City("", "", ""));
        // First real row. Its province id is shared with the block that starts at GUNUNGSITOLI and
        // with the LANGKAT, MUBA and NEGERI LAMA rows near the end. That province's result
        // therefore starts with MEDAN and ends with those three.
        mCities.add(new City("a0M9000000B3NqVEAV", "a0W90000000U9QOEA0", "MEDAN"));
        // TANJUNG PINANG is listed under two province ids: here, and again in the PEKAN BARU
        // block. Each row has its own id, so getCityFromId tells them apart, and each province
        // lookup returns only its own row.
        mCities.add(new City("a0M90000002tjvJEAQ", "a0W90000000U9QWEA0", "TANJUNG PINANG"));
        mCities.add(new City("a0M90000002tjuzEAA", "a0W90000000U9QWEA0", "PULAU BINTAN"));
        // Worked example for province "a0W90000006BO5aEAG": getCitiesFromProvince returns six
        // cities. TANA TIDUNG from this row comes first, then Tideng Pale, Tarakan, Nunukan,
        // Tanjung Selor and Malinau from rows added later, in that order.
        mCities.add(new City("a0M9000000BfEgbEAF", "a0W90000006BO5aEAG", "TANA TIDUNG"));
        // Province "a0W90000000U9QUEA0" gathers rows from three places in the table: this one, the
        // LAMPUNG UTARA block and the LAMPUNG BARAT block. Its result keeps that order, so LAMPUNG
        // SELATAN is first and LAMPUNG TENGAH last.
        mCities.add(new City("a0M90000001jDefEAE", "a0W90000000U9QUEA0", "LAMPUNG SELATAN"));
        // getCitiesFromProvince("a0N88368861O9GsPQH") returns ten rows: TANGERANG SELATAN from
        // here, then the nine rows from PANDEGLANG to BANTEN.
        mCities.add(new City("a0M90000001jDepEAE", "a0N88368861O9GsPQH", "TANGERANG SELATAN"));
        // First of province "a0W90000000U9QYEA0". Its 34 rows come from four places: BANJARAN,
        // BEKASI BARAT and BOGOR here; CIBINONG through CIMAHI; BANDUNG on its own; and
        // TASIKMALAYA through RANCAEKEK.
        mCities.add(new City("a0M90000001jDezEAE", "a0W90000000U9QYEA0", "BANJARAN"));
        mCities.add(new City("a0M90000001jDekEAE", "a0W90000000U9QYEA0", "BEKASI BARAT"));
        mCities.add(new City("a0M90000001jDeuEAE", "a0W90000000U9QYEA0", "BOGOR"));
        // SINABUNG through SUBULUSSALAM are the only rows with province id "a0W90000000U9QNEA0",
        // so that province's result is exactly these 21 rows in the listed order.
        mCities.add(new City("a0M90000001KnNNEA0", "a0W90000000U9QNEA0", "SINABUNG"));
        mCities.add(new City("a0M90000001KnNOEA0", "a0W90000000U9QNEA0", "SINGKIL"));
        mCities.add(new City("a0M90000001KnNPEA0", "a0W90000000U9QNEA0", "TAPAKUTAN"));
        mCities.add(new City("a0M90000001KnNQEA0", "a0W90000000U9QNEA0", "KUTACANE"));
        mCities.add(new City("a0M90000001KnNREA0", "a0W90000000U9QNEA0", "TAKENGON"));
        mCities.add(new City("a0M90000001KnNSEA0", "a0W90000000U9QNEA0", "MEULABOH"));
        mCities.add(new City("a0M90000001KnNTEA0", "a0W90000000U9QNEA0", "JANTOI"));
        mCities.add(new City("a0M90000001KnNUEA0", "a0W90000000U9QNEA0", "SIGLI"));
        mCities.add(new City("a0M90000001KnNVEA0", "a0W90000000U9QNEA0", "BIREUEN"));
        mCities.add(new City("a0M90000001KnNWEA0", "a0W90000000U9QNEA0", "LHOKSEUMAWE"));
        mCities.add(new City("a0M90000001KnNXEA0", "a0W90000000U9QNEA0", "BLANGPIDIE"));
        mCities.add(new City("a0M90000001KnNYEA0", "a0W90000000U9QNEA0", "BLANGKEJERAN"));
        mCities.add(new City("a0M90000001KnNZEA0", "a0W90000000U9QNEA0", "KARANG BARU"));
        mCities.add(new City("a0M90000001KnNaEAK", "a0W90000000U9QNEA0", "SUKA MAKMUE"));
        mCities.add(new City("a0M90000001KnNbEAK", "a0W90000000U9QNEA0", "CALANG"));
        mCities.add(new City("a0M90000001KnNcEAK", "a0W90000000U9QNEA0", "SIMPANG TIGA REDELONG"));
        mCities.add(new City("a0M90000001KnNdEAK", "a0W90000000U9QNEA0", "MEUREUDU"));
        mCities.add(new City("a0M90000001KnNeEAK", "a0W90000000U9QNEA0", "BANDA ACEH"));
        mCities.add(new City("a0M90000001KnNfEAK", "a0W90000000U9QNEA0", "SABANG"));
        mCities.add(new City("a0M90000001KnNgEAK", "a0W90000000U9QNEA0", "LANGSA"));
        mCities.add(new City("a0M90000001KnNhEAK", "a0W90000000U9QNEA0", "SUBULUSSALAM"));
        mCities.add(new City("a0M90000001KnNiEAK", "a0W90000000U9QOEA0", "GUNUNGSITOLI"));
        mCities.add(new City("a0M90000001KnNjEAK", "a0W90000000U9QOEA0", "PENYABUNGAN"));
        mCities.add(new City("a0M90000001KnNkEAK", "a0W90000000U9QOEA0", "PADANG SIDEMPUAN"));
        mCities.add(new City("a0M90000001KnNlEAK", "a0W90000000U9QOEA0", "TARUTUNG"));
        mCities.add(new City("a0M90000001KnNmEAK", "a0W90000000U9QOEA0", "BALIGE"));
        mCities.add(new City("a0M90000001KnNnEAK", "a0W90000000U9QOEA0", "RANTAUPRAPAT"));
        mCities.add(new City("a0M90000001KnNoEAK", "a0W90000000U9QOEA0", "KISARAN"));
        mCities.add(new City("a0M90000001KnNpEAK", "a0W90000000U9QOEA0", "PEMATANGSIANTAR"));
        mCities.add(new City("a0M90000001KnNqEAK", "a0W90000000U9QOEA0", "SIDIKALANG"));
        mCities.add(new City("a0M90000001KnNrEAK", "a0W90000000U9QOEA0", "KABANJAHE"));
        mCities.add(new City("a0M90000001KnNsEAK", "a0W90000000U9QOEA0", "LUBUKPAKAM"));
        mCities.add(new City("a0M90000001KnNtEAK", "a0W90000000U9QOEA0", "STABAT"));
        mCities.add(new City("a0M90000001KnNuEAK", "a0W90000000U9QOEA0", "TELUK DALAM"));
        mCities.add(new City("a0M90000001KnNvEAK", "a0W90000000U9QOEA0", "DOLOK SANGGUL"));
        mCities.add(new City("a0M90000001KnNwEAK", "a0W90000000U9QOEA0", "SALAK"));
        mCities.add(new City("a0M90000001KnNxEAK", "a0W90000000U9QOEA0", "PANGURURAN"));
        mCities.add(new City("a0M90000001KnNyEAK", "a0W90000000U9QOEA0", "SEI RAMPAH"));
        mCities.add(new City("a0M90000001KnNzEAK", "a0W90000000U9QOEA0", "LIMA PULUH"));
        mCities.add(new City("a0M90000001KnO0EAK", "a0W90000000U9QOEA0", "SIBOLGA"));
        mCities.add(new City("a0M90000001KnO1EAK", "a0W90000000U9QOEA0", "TANJUNG BALAI"));
        mCities.add(new City("a0M90000001KnO2EAK", "a0W90000000U9QOEA0", "PEMATANG SIANTAR"));
        mCities.add(new City("a0M90000001KnO3EAK", "a0W90000000U9QOEA0", "TEBINGTINGGI SUMUT"));
        // This JAKARTA SELATAN row has the same province id as the rows around it. Another row
        // with the same name but a different id and province sits in the JAKARTA UTARA block, so a
        // name alone does not pick out one row; both lookups key on ids only.
        mCities.add(new City("a0M90000001KnO4EAK", "a0W90000000U9QOEA0", "JAKARTA SELATAN"));
        mCities.add(new City("a0M90000001KnO5EAK", "a0W90000000U9QOEA0", "BINJAI"));
        mCities.add(new City("a0M90000001KnO6EAK", "a0W90000000U9QOEA0", "TANJUNG PURA"));
        mCities.add(new City("a0M90000001KnO7EAK", "a0W90000000U9QOEA0", "TIGA BINANGA"));
        mCities.add(new City("a0M90000001KnO8EAK", "a0W90000000U9QOEA0", "BATUBARA"));
        mCities.add(new City("a0M90000001KnO9EAK", "a0W90000000U9QOEA0", "BRASTAGI"));
        mCities.add(new City("a0M90000001KnOAEA0", "a0W90000000U9QOEA0", "DELI SERDANG"));
        mCities.add(new City("a0M90000001KnPnEAK", "a0W90000000U9QUEA0", "LAMPUNG UTARA"));
        mCities.add(new City("a0M90000001KnPoEAK", "a0W90000000U9QUEA0", "LAMPUNG TIMUR"));
        mCities.add(new City("a0M90000001KnPpEAK", "a0W90000000U9QUEA0", "NATAR"));
        mCities.add(new City("a0M90000001KnPqEAK", "a0W90000000U9QUEA0", "BANDARJAYA"));
        mCities.add(new City("a0M90000001KnPrEAK", "a0W90000000U9QUEA0", "PURBOLINGGO"));
        mCities.add(new City("a0M90000001KnPsEAK", "a0W90000000U9QUEA0", "TULANG BAWANG"));
        mCities.add(new City("a0M90000001KnPtEAK", "a0W90000000U9QUEA0", "TANGGAMUS"));
        mCities.add(new City("a0M90000001KnPuEAK", "a0W90000000U9QUEA0", "WAYKANAN"));
        // BANGKA through PANGKAL PINANG are the only rows for province "a0W90000000U9QVEA0", so
        // its result is these eight rows.
        mCities.add(new City("a0M90000001KnPvEAK", "a0W90000000U9QVEA0", "BANGKA"));
        mCities.add(new City("a0M90000001KnPwEAK", "a0W90000000U9QVEA0", "SUNGAILIAT"));
        mCities.add(new City("a0M90000001KnPxEAK", "a0W90000000U9QVEA0", "TANJUNGPANDAN"));
        mCities.add(new City("a0M90000001KnPyEAK", "a0W90000000U9QVEA0", "TOBOALI"));
        mCities.add(new City("a0M90000001KnPzEAK", "a0W90000000U9QVEA0", "KOBA"));
        mCities.add(new City("a0M90000001KnQ0EAK", "a0W90000000U9QVEA0", "MENTOK"));
        mCities.add(new City("a0M90000001KnQ1EAK", "a0W90000000U9QVEA0", "MANGGAR"));
        mCities.add(new City("a0M90000001KnQ2EAK", "a0W90000000U9QVEA0", "PANGKAL PINANG"));
        // TANUNG BALAI KARIMUN here and TANJUNG BALAI KARIMUN further down are two rows with
        // different ids and the same province id. A province lookup returns both, and getName
        // gives back each spelling as stored.
        mCities.add(new City("a0M90000001KnQ3EAK", "a0W90000000U9QWEA0", "TANUNG BALAI KARIMUN"));
        mCities.add(new City("a0M90000001KnQ4EAK", "a0W90000000U9QWEA0", "RANAI"));
        mCities.add(new City("a0M90000001KnQ5EAK", "a0W90000000U9QWEA0", "DAIK LINGGA"));
        mCities.add(new City("a0M90000001KnQ6EAK", "a0W90000000U9QWEA0", "BATAM"));
        // TANJUNGPINANG and the TANJUNG PINANG row near the top share this province id, so both
        // appear in its result as separate entries.
        mCities.add(new City("a0M90000001KnQ7EAK", "a0W90000000U9QWEA0", "TANJUNGPINANG"));
        // Province "a0W90000000U9QXEA0" has exactly these seven rows, JAKARTA UTARA to
        // JABODETABEK, and nothing added elsewhere.
        mCities.add(new City("a0M90000001KnQ8EAK", "a0W90000000U9QXEA0", "JAKARTA UTARA"));
        mCities.add(new City("a0M90000001KnQ9EAK", "a0W90000000U9QXEA0", "PULAU PRAMUKA KEC. KEP. SERIBU UTARA"));
        mCities.add(new City("a0M90000001KnQAEA0", "a0W90000000U9QXEA0", "JAKARTA SELATAN"));
        mCities.add(new City("a0M90000001KnQBEA0", "a0W90000000U9QXEA0", "JAKARTA TIMUR"));
        mCities.add(new City("a0M90000001KnQCEA0", "a0W90000000U9QXEA0", "JAKARTA PUSAT"));
        mCities.add(new City("a0M90000001KnQDEA0", "a0W90000000U9QXEA0", "JAKARTA BARAT"));
        mCities.add(new City("a0M90000001KnQFEA0", "a0W90000000U9QXEA0", "JABODETABEK"));
        mCities.add(new City("a0M90000001KnQGEA0", "a0W90000000U9QYEA0", "CIBINONG"));
        mCities.add(new City("a0M90000001KnQHEA0", "a0W90000000U9QYEA0", "CIANJUR"));
        mCities.add(new City("a0M90000001KnQIEA0", "a0W90000000U9QYEA0", "SOREANG"));
        mCities.add(new City("a0M90000001KnQJEA0", "a0W90000000U9QYEA0", "GARUT"));
        mCities.add(new City("a0M90000001KnQKEA0", "a0W90000000U9QYEA0", "CIAMIS"));
        mCities.add(new City("a0M90000001KnQLEA0", "a0W90000000U9QYEA0", "KUNINGAN"));
        mCities.add(new City("a0M90000001KnQMEA0", "a0W90000000U9QYEA0", "SUMBER"));
        mCities.add(new City("a0M90000001KnQNEA0", "a0W90000000U9QYEA0", "MAJALENGKA"));
        mCities.add(new City("a0M90000001KnQOEA0", "a0W90000000U9QYEA0", "SUMEDANG"));
        mCities.add(new City("a0M90000001KnQPEA0", "a0W90000000U9QYEA0", "INDRAMAYU"));
        mCities.add(new City("a0M90000001KnQQEA0", "a0W90000000U9QYEA0", "SUBANG"));
        mCities.add(new City("a0M90000001KnQREA0", "a0W90000000U9QYEA0", "PURWAKARTA"));
        mCities.add(new City("a0M90000001KnQSEA0", "a0W90000000U9QYEA0", "KARAWANG"));
        mCities.add(new City("a0M90000001KnQTEA0", "a0W90000000U9QYEA0", "NGAMPRAH"));
        // First of two CIPANAS rows for this province. The second one, in the TASIKMALAYA block,
        // has a different id, so both appear in the province's result.
        mCities.add(new City("a0M90000001KnQUEA0", "a0W90000000U9QYEA0", "CIPANAS"));
        mCities.add(new City("a0M90000001KnQVEA0", "a0W90000000U9QYEA0", "SUKABUMI"));
        mCities.add(new City("a0M90000001KnQWEA0", "a0W90000000U9QYEA0", "BANDUNG BARAT"));
        mCities.add(new City("a0M90000001KnQXEA0", "a0W90000000U9QYEA0", "CIREBON"));
        mCities.add(new City("a0M90000001KnQYEA0", "a0W90000000U9QYEA0", "BEKASI"));
        mCities.add(new City("a0M90000001KnQZEA0", "a0W90000000U9QYEA0", "DEPOK"));
        mCities.add(new City("a0M90000001KnQaEAK", "a0W90000000U9QYEA0", "CIMAHI"));
        // Province "a0C98051702O3QzXNL" gets these 15 rows, LARANTUKA to MBAY, then KEFAMENANU,
        // ATAMBUA, KALABHI and LEWOLEBA from a later block: 19 in all.
        mCities.add(new City("a0M90000001KnT1EAK", "a0C98051702O3QzXNL", "LARANTUKA"));
        mCities.add(new City("a0M90000001KnT2EAK", "a0C98051702O3QzXNL", "MAUMERE"));
        mCities.add(new City("a0M90000001KnT3EAK", "a0C98051702O3QzXNL", "ENDE"));
        mCities.add(new City("a0M90000001KnT4EAK", "a0C98051702O3QzXNL", "WAIKABUBAK"));
        mCities.add(new City("a0M90000001KnT5EAK", "a0C98051702O3QzXNL", "WAINGAPU"));
        mCities.add(new City("a0M90000001KnT6EAK", "a0C98051702O3QzXNL", "KUPANG"));
        mCities.add(new City("a0M90000001KnT7EAK", "a0C98051702O3QzXNL", "SOE"));
        mCities.add(new City("a0M90000001KnT8EAK", "a0C98051702O3QzXNL", "BELU"));
        mCities.add(new City("a0M90000001KnT9EAK", "a0C98051702O3QzXNL", "BAJAWA"));
        mCities.add(new City("a0M90000001KnTAEA0", "a0C98051702O3QzXNL", "RUTENG"));
        mCities.add(new City("a0M90000001KnTBEA0", "a0C98051702O3QzXNL", "BAA"));
        mCities.add(new City("a0M90000001KnTCEA0", "a0C98051702O3QzXNL", "LABUAN BAJO"));
        mCities.add(new City("a0M90000001KnTDEA0", "a0C98051702O3QzXNL", "TAMBOLAKA"));
        mCities.add(new City("a0M90000001KnTEEA0", "a0C98051702O3QzXNL", "WAIBAKUL"));
        mCities.add(new City("a0M90000001KnTFEA0", "a0C98051702O3QzXNL", "MBAY"));
        // SAMBAS through SINGKAWANG form the whole result for province "a0F53782604M2AcQOI": 13
        // rows.
        mCities.add(new City("a0M90000001KnTGEA0", "a0F53782604M2AcQOI", "SAMBAS"));
        mCities.add(new City("a0M90000001KnTHEA0", "a0F53782604M2AcQOI", "BENGKAYANG"));
        mCities.add(new City("a0M90000001KnTIEA0", "a0F53782604M2AcQOI", "NGABANG"));
        mCities.add(new City("a0M90000001KnTJEA0", "a0F53782604M2AcQOI", "MEMPAWAH"));
        mCities.add(new City("a0M90000001KnTKEA0", "a0F53782604M2AcQOI", "BATANG TARANG"));
        mCities.add(new City("a0M90000001KnTLEA0", "a0F53782604M2AcQOI", "KETAPANG"));
        mCities.add(new City("a0M90000001KnTMEA0", "a0F53782604M2AcQOI", "SINTANG"));
        mCities.add(new City("a0M90000001KnTNEA0", "a0F53782604M2AcQOI", "PUTUSSIBAU"));
        mCities.add(new City("a0M90000001KnTOEA0", "a0F53782604M2AcQOI", "SEKADAU"));
        mCities.add(new City("a0M90000001KnTPEA0", "a0F53782604M2AcQOI", "NANGA PINOH"));
        mCities.add(new City("a0M90000001KnTQEA0", "a0F53782604M2AcQOI", "SUKADANA KALBAR"));
        mCities.add(new City("a0M90000001KnTREA0", "a0F53782604M2AcQOI", "PONTIANAK"));
        mCities.add(new City("a0M90000001KnTSEA0", "a0F53782604M2AcQOI", "SINGKAWANG"));
        // PANKALAN BUN through KOTA WARINGIN BARAT form the whole result for province
        // "a0R34623439V1RxRML": 15 rows.
        mCities.add(new City("a0M90000001KnTTEA0", "a0R34623439V1RxRML", "PANKALAN BUN"));
        mCities.add(new City("a0M90000001KnTUEA0", "a0R34623439V1RxRML", "SAMPIT"));
        mCities.add(new City("a0M90000001KnTVEA0", "a0R34623439V1RxRML", "KUALA KAPUAS"));
        mCities.add(new City("a0M90000001KnTWEA0", "a0R34623439V1RxRML", "BUNTOK"));
        mCities.add(new City("a0M90000001KnTXEA0", "a0R34623439V1RxRML", "MUARA TAWEH"));
        mCities.add(new City("a0M90000001KnTYEA0", "a0R34623439V1RxRML", "SUKAMARA"));
        mCities.add(new City("a0M90000001KnTZEA0", "a0R34623439V1RxRML", "NANGA BULIK"));
        mCities.add(new City("a0M90000001KnTaEAK", "a0R34623439V1RxRML", "KUALA PEMBUANG"));
        mCities.add(new City("a0M90000001KnTbEAK", "a0R34623439V1RxRML", "KASONGAN"));
        mCities.add(new City("a0M90000001KnTcEAK", "a0R34623439V1RxRML", "PULANG PISAU"));
        mCities.add(new City("a0M90000001KnTdEAK", "a0R34623439V1RxRML", "KUALA KURUN"));
        mCities.add(new City("a0M90000001KnTeEAK", "a0R34623439V1RxRML", "TAMIANG"));
        mCities.add(new City("a0M90000001KnTfEAK", "a0R34623439V1RxRML", "PURUKCAHU"));
        mCities.add(new City("a0M90000001KnTgEAK", "a0R34623439V1RxRML", "PALANGKARAYA"));
        mCities.add(new City("a0M90000001KnThEAK", "a0R34623439V1RxRML", "KOTA WARINGIN BARAT"));
        // PELAIHARI through TANAH BUMBU form the whole result for province "a0H97266957E0HhCRG":
        // 14 rows.
        mCities.add(new City("a0M90000001KnTiEAK", "a0H97266957E0HhCRG", "PELAIHARI"));
        mCities.add(new City("a0M90000001KnTjEAK", "a0H97266957E0HhCRG", "KOTABARU"));
        mCities.add(new City("a0M90000001KnTkEAK", "a0H97266957E0HhCRG", "MARTAPURA"));
        mCities.add(new City("a0M90000001KnTlEAK", "a0H97266957E0HhCRG", "MARABAHAN"));
        mCities.add(new City("a0M90000001KnTmEAK", "a0H97266957E0HhCRG", "RANTAU"));
        mCities.add(new City("a0M90000001KnTnEAK", "a0H97266957E0HhCRG", "KANDANGAN"));
        mCities.add(new City("a0M90000001KnToEAK", "a0H97266957E0HhCRG", "BARABAI"));
        mCities.add(new City("a0M90000001KnTpEAK", "a0H97266957E0HhCRG", "AMUNTAI"));
        mCities.add(new City("a0M90000001KnTqEAK", "a0H97266957E0HhCRG", "TANJUNG"));
        mCities.add(new City("a0M90000001KnTrEAK", "a0H97266957E0HhCRG", "BATULICIN"));
        mCities.add(new City("a0M90000001KnTsEAK", "a0H97266957E0HhCRG", "PARINGIN"));
        mCities.add(new City("a0M90000001KnTtEAK", "a0H97266957E0HhCRG", "BANJARMASIN"));
        mCities.add(new City("a0M90000001KnTuEAK", "a0H97266957E0HhCRG", "BANJARBARU"));
        mCities.add(new City("a0M90000001KnTvEAK", "a0H97266957E0HhCRG", "TANAH BUMBU"));
        mCities.add(new City("a0M90000001KnTwEAK", "a0F09927681Y7SoWLP", "BERAU"));
        mCities.add(new City("a0M90000001KnTxEAK", "a0F09927681Y7SoWLP", "TANAH GROGOT"));
        mCities.add(new City("a0M90000001KnTyEAK", "a0F09927681Y7SoWLP", "SENDAWAR"));
        mCities.add(new City("a0M90000001KnTzEAK", "a0F09927681Y7SoWLP", "TENGGARONG"));
        mCities.add(new City("a0M90000001KnU0EAK", "a0F09927681Y7SoWLP", "SANGATTA"));
        mCities.add(new City("a0M90000001KnU1EAK", "a0F09927681Y7SoWLP", "TANJUNGREDEP"));
        mCities.add(new City("a0M90000001KnU2EAK", "a0F09927681Y7SoWLP", "MALINAU"));
        mCities.add(new City("a0M90000001KnU3EAK", "a0F09927681Y7SoWLP", "TANJUNG SELOR"));
        mCities.add(new City("a0M90000001KnU4EAK", "a0F09927681Y7SoWLP", "NUNUKAN"));
        mCities.add(new City("a0M90000001KnU5EAK", "a0F09927681Y7SoWLP", "PENAJAM"));
        mCities.add(new City("a0M90000001KnU6EAK", "a0F09927681Y7SoWLP", "BALIK PAPAN"));
        mCities.add(new City("a0M90000001KnU7EAK", "a0F09927681Y7SoWLP", "SAMARINDA"));
        // This TARAKAN row and the mixed-case Tarakan row added later have different ids and
        // different province ids. Each belongs to a different province result, and getName returns
        // each in its own case.
        mCities.add(new City("a0M90000001KnU8EAK", "a0F09927681Y7SoWLP", "TARAKAN"));
        mCities.add(new City("a0M90000001KnU9EAK", "a0F09927681Y7SoWLP", "BONTANG"));
        mCities.add(new City("a0M90000001KnUAEA0", "a0F09927681Y7SoWLP", "KUTAI KERTANEGARA"));
        // KOTAMUBAGU through SANGIHE form the whole result for province "a0X37033783A3IhKHU": 14
        // rows.
        mCities.add(new City("a0M90000001KnUBEA0", "a0X37033783A3IhKHU", "KOTAMUBAGU"));
        mCities.add(new City("a0M90000001KnUCEA0", "a0X37033783A3IhKHU", "TONDANO"));
        mCities.add(new City("a0M90000001KnUDEA0", "a0X37033783A3IhKHU", "TAHUNA"));
        mCities.add(new City("a0M90000001KnUEEA0", "a0X37033783A3IhKHU", "MELONGUANE"));
        mCities.add(new City("a0M90000001KnUFEA0", "a0X37033783A3IhKHU", "AMURANG"));
        mCities.add(new City("a0M90000001KnUGEA0", "a0X37033783A3IhKHU", "AIRMADIDI"));
        mCities.add(new City("a0M90000001KnUHEA0", "a0X37033783A3IhKHU", "BOROKO"));
        mCities.add(new City("a0M90000001KnUIEA0", "a0X37033783A3IhKHU", "ONDONG SIAU"));
        mCities.add(new City("a0M90000001KnUJEA0", "a0X37033783A3IhKHU", "RATAHAN"));
        mCities.add(new City("a0M90000001KnUKEA0", "a0X37033783A3IhKHU", "MANADO"));
        mCities.add(new City("a0M90000001KnULEA0", "a0X37033783A3IhKHU", "BITUNG"));
        mCities.add(new City("a0M90000001KnUMEA0", "a0X37033783A3IhKHU", "TOMOHON"));
        mCities.add(new City("a0M90000001KnUNEA0", "a0X37033783A3IhKHU", "KOTAMOBAGU"));
        mCities.add(new City("a0M90000001KnUOEA0", "a0X37033783A3IhKHU", "SANGIHE"));
        mCities.add(new City("a0M90000001KnUPEA0", "a0Y72334273Y2PyBXN", "KONAWE JAYA"));
        mCities.add(new City("a0M90000001KnUQEA0", "a0Y72334273Y2PyBXN", "KONAWE SELATAN"));
        mCities.add(new City("a0M90000001KnUREA0", "a0Y72334273Y2PyBXN", "BANGGAI"));
        mCities.add(new City("a0M90000001KnUSEA0", "a0Y72334273Y2PyBXN", "LUWUK"));
        mCities.add(new City("a0M90000001KnUTEA0", "a0Y72334273Y2PyBXN", "BUNGKU"));
        mCities.add(new City("a0M90000001KnUUEA0", "a0Y72334273Y2PyBXN", "POSO"));
        mCities.add(new City("a0M90000001KnUVEA0", "a0Y72334273Y2PyBXN", "DONGGALA"));
        mCities.add(new City("a0M90000001KnUWEA0", "a0Y72334273Y2PyBXN", "TOLI-TOLI"));
        mCities.add(new City("a0M90000001KnUXEA0", "a0Y72334273Y2PyBXN", "BUOL"));
        mCities.add(new City("a0M90000001KnUYEA0", "a0Y72334273Y2PyBXN", "PARIGI"));
        mCities.add(new City("a0M90000001KnUZEA0", "a0Y72334273Y2PyBXN", "AMPANA"));
        mCities.add(new City("a0M90000001KnUaEAK", "a0Y72334273Y2PyBXN", "PALU"));
        // BULUKUMBA and BANTAENG start province "a0Q45952518J5NiLWY". The other 33 rows, JENEPONTO
        // to TANA TORAJA, are added much later, so its result has 35 rows with these two first.
        mCities.add(new City("a0M90000001KnUbEAK", "a0Q45952518J5NiLWY", "BULUKUMBA"));
        mCities.add(new City("a0M90000001KnUcEAK", "a0Q45952518J5NiLWY", "BANTAENG"));
        // BANDUNG stands apart from the other rows of its province. In that province's result it
        // falls after CIMAHI and before TASIKMALAYA, which shows the result follows insertion
        // order, not the alphabet.
        mCities.add(new City("a0M90000001jNcyEAE", "a0W90000000U9QYEA0", "BANDUNG"));
        mCities.add(new City("a0M90000002tVfkEAE", "a0W90000000U9QWEA0", "TANJUNG BALAI KARIMUN"));
        // Province "a0W90000000U9QZEA0" has 48 rows from three places: SURAKARTA to AMBARAWA here,
        // KEBUMEN to MAGELANG, and PURWODADI to PURBALINGGA. Its result starts with SURAKARTA and
        // ends with PURBALINGGA.
        mCities.add(new City("a0M90000001KnRPEA0", "a0W90000000U9QZEA0", "SURAKARTA"));
        mCities.add(new City("a0M90000001KnRQEA0", "a0W90000000U9QZEA0", "SALATIGA"));
        mCities.add(new City("a0M90000001KnRREA0", "a0W90000000U9QZEA0", "SEMARANG"));
        mCities.add(new City("a0M90000001KnRSEA0", "a0W90000000U9QZEA0", "PEKALONGAN"));
        mCities.add(new City("a0M90000001KnRTEA0", "a0W90000000U9QZEA0", "TEGAL"));
        mCities.add(new City("a0M90000001KnRUEA0", "a0W90000000U9QZEA0", "GOMBONG"));
        mCities.add(new City("a0M90000001KnRVEA0", "a0W90000000U9QZEA0", "AMBARAWA"));
        // WATES through MUNTILAN form the whole result for province "a0F45839451D4KiAVQ": six
        // rows.
        mCities.add(new City("a0M90000001KnRWEA0", "a0F45839451D4KiAVQ", "WATES"));
        mCities.add(new City("a0M90000001KnRXEA0", "a0F45839451D4KiAVQ", "BANTUL"));
        mCities.add(new City("a0M90000001KnRYEA0", "a0F45839451D4KiAVQ", "WONOSARI"));
        mCities.add(new City("a0M90000001KnRZEA0", "a0F45839451D4KiAVQ", "SLEMAN"));
        mCities.add(new City("a0M90000001KnRaEAK", "a0F45839451D4KiAVQ", "YOGYAKARTA"));
        mCities.add(new City("a0M90000001KnRbEAK", "a0F45839451D4KiAVQ", "MUNTILAN"));
        // Province "a0D73174960J3LhQGK" gets these 37 rows, MOJOSARI to PROBOLINGGO, then PASURUAN
        // to BANGIL from a later block: 44 in all.
        mCities.add(new City("a0M90000001KnRcEAK", "a0D73174960J3LhQGK", "MOJOSARI"));
        mCities.add(new City("a0M90000001KnRdEAK", "a0D73174960J3LhQGK", "MADURA"));
        mCities.add(new City("a0M90000001KnReEAK", "a0D73174960J3LhQGK", "LAWANG"));
        mCities.add(new City("a0M90000001KnRfEAK", "a0D73174960J3LhQGK", "KAMAL"));
        mCities.add(new City("a0M90000001KnRgEAK", "a0D73174960J3LhQGK", "KARTOSURO"));
        mCities.add(new City("a0M90000001KnRhEAK", "a0D73174960J3LhQGK", "BESUKI"));
        mCities.add(new City("a0M90000001KnRiEAK", "a0D73174960J3LhQGK", "GEDANGAN"));
        mCities.add(new City("a0M90000001KnRjEAK", "a0D73174960J3LhQGK", "WAGIR"));
        mCities.add(new City("a0M90000001KnRkEAK", "a0D73174960J3LhQGK", "BANTUR"));
        mCities.add(new City("a0M90000001KnRlEAK", "a0D73174960J3LhQGK", "TULUNG AGUNG"));
        mCities.add(new City("a0M90000001KnRmEAK", "a0D73174960J3LhQGK", "PACITAN"));
        mCities.add(new City("a0M90000001KnRnEAK", "a0D73174960J3LhQGK", "PONOROGO"));
        mCities.add(new City("a0M90000001KnRoEAK", "a0D73174960J3LhQGK", "TRENGGALEK"));
        mCities.add(new City("a0M90000001KnRpEAK", "a0D73174960J3LhQGK", "TULUNGAGUNG"));
        mCities.add(new City("a0M90000001KnRqEAK", "a0D73174960J3LhQGK", "KEPANJEN"));
        mCities.add(new City("a0M90000001KnRrEAK", "a0D73174960J3LhQGK", "LUMAJANG"));
        mCities.add(new City("a0M90000001KnRsEAK", "a0D73174960J3LhQGK", "JEMBER"));
        mCities.add(new City("a0M90000001KnRtEAK", "a0D73174960J3LhQGK", "BANYUWANGI"));
        mCities.add(new City("a0M90000001KnRuEAK", "a0D73174960J3LhQGK", "BONDOWOSO"));
        mCities.add(new City("a0M90000001KnRvEAK", "a0D73174960J3LhQGK", "SITUBONDO"));
        mCities.add(new City("a0M90000001KnRwEAK", "a0D73174960J3LhQGK", "SIDOARJO"));
        mCities.add(new City("a0M90000001KnRxEAK", "a0D73174960J3LhQGK", "JOMBANG"));
        mCities.add(new City("a0M90000001KnRyEAK", "a0D73174960J3LhQGK", "NGANJUK"));
        mCities.add(new City("a0M90000001KnRzEAK", "a0D73174960J3LhQGK", "MAGETAN"));
        mCities.add(new City("a0M90000001KnS0EAK", "a0D73174960J3LhQGK", "NGAWI"));
        mCities.add(new City("a0M90000001KnS1EAK", "a0D73174960J3LhQGK", "BOJONEGORO"));
        mCities.add(new City("a0M90000001KnS2EAK", "a0D73174960J3LhQGK", "TUBAN"));
        mCities.add(new City("a0M90000001KnS3EAK", "a0D73174960J3LhQGK", "LAMONGAN"));
        mCities.add(new City("a0M90000001KnS4EAK", "a0D73174960J3LhQGK", "GRESIK"));
        mCities.add(new City("a0M90000001KnS5EAK", "a0D73174960J3LhQGK", "BANGKALAN"));
        mCities.add(new City("a0M90000001KnS6EAK", "a0D73174960J3LhQGK", "SAMPANG"));
        mCities.add(new City("a0M90000001KnS7EAK", "a0D73174960J3LhQGK", "PAMEKASAN"));
        mCities.add(new City("a0M90000001KnS8EAK", "a0D73174960J3LhQGK", "SUMENEP"));
        mCities.add(new City("a0M90000001KnS9EAK", "a0D73174960J3LhQGK", "KEDIRI"));
        mCities.add(new City("a0M90000001KnSAEA0", "a0D73174960J3LhQGK", "BLITAR"));
        mCities.add(new City("a0M90000001KnSBEA0", "a0D73174960J3LhQGK", "MALANG"));
        mCities.add(new City("a0M90000001KnSCEA0", "a0D73174960J3LhQGK", "PROBOLINGGO"));
        // POLEWALI through KOLMAN start province "a0R47060324C0NoINR". MAJENE is added later and
        // comes last, so the result has six rows.
        mCities.add(new City("a0M90000001KnVREA0", "a0R47060324C0NoINR", "POLEWALI"));
        mCities.add(new City("a0M90000001KnVSEA0", "a0R47060324C0NoINR", "MAMASA"));
        mCities.add(new City("a0M90000001KnVTEA0", "a0R47060324C0NoINR", "MAMUJU"));
        mCities.add(new City("a0M90000001KnVUEA0", "a0R47060324C0NoINR", "PASANGKAYU"));
        mCities.add(new City("a0M90000001KnVVEA0", "a0R47060324C0NoINR", "KOLMAN"));
        // SAUMLAKI through AMBON form the whole result for province "a0Z73922386X1QpWHF": eight
        // rows.
        mCities.add(new City("a0M90000001KnVWEA0", "a0Z73922386X1QpWHF", "SAUMLAKI"));
        mCities.add(new City("a0M90000001KnVXEA0", "a0Z73922386X1QpWHF", "TUAL"));
        mCities.add(new City("a0M90000001KnVYEA0", "a0Z73922386X1QpWHF", "MASOHI"));
        mCities.add(new City("a0M90000001KnVZEA0", "a0Z73922386X1QpWHF", "NAMLEA"));
        mCities.add(new City("a0M90000001KnVaEAK", "a0Z73922386X1QpWHF", "DOBO"));
        mCities.add(new City("a0M90000001KnVbEAK", "a0Z73922386X1QpWHF", "DATARAN HUNIPOPU"));
        mCities.add(new City("a0M90000001KnVcEAK", "a0Z73922386X1QpWHF", "DATARAN HUNIMOA"));
        mCities.add(new City("a0M90000001KnVdEAK", "a0Z73922386X1QpWHF", "AMBON"));
        // SOFIFI/TERNATE through TIDORE form the whole result for province "a0Z88683146P4BiSUB":
        // eight rows. A name with a slash is stored and returned unchanged.
        mCities.add(new City("a0M90000001KnVeEAK", "a0Z88683146P4BiSUB", "SOFIFI/TERNATE"));
        mCities.add(new City("a0M90000001KnVfEAK", "a0Z88683146P4BiSUB", "WEDA"));
        mCities.add(new City("a0M90000001KnVgEAK", "a0Z88683146P4BiSUB", "SANANA"));
        mCities.add(new City("a0M90000001KnVhEAK", "a0Z88683146P4BiSUB", "LABUHA"));
        mCities.add(new City("a0M90000001KnViEAK", "a0Z88683146P4BiSUB", "TOBELO"));
        mCities.add(new City("a0M90000001KnVjEAK", "a0Z88683146P4BiSUB", "MABA"));
        mCities.add(new City("a0M90000001KnVkEAK", "a0Z88683146P4BiSUB", "TERNATE"));
        mCities.add(new City("a0M90000001KnVlEAK", "a0Z88683146P4BiSUB", "TIDORE"));
        // FAK-FAK through SORONG form the whole result for province "a0N02969487H0UrRHN": eight
        // rows.
        mCities.add(new City("a0M90000001KnVmEAK", "a0N02969487H0UrRHN", "FAK-FAK"));
        mCities.add(new City("a0M90000001KnVnEAK", "a0N02969487H0UrRHN", "KAIMANA"));
        mCities.add(new City("a0M90000001KnVoEAK", "a0N02969487H0UrRHN", "RASIEI"));
        mCities.add(new City("a0M90000001KnVpEAK", "a0N02969487H0UrRHN", "BINTUNI"));
        mCities.add(new City("a0M90000001KnVqEAK", "a0N02969487H0UrRHN", "MANOKWARI"));
        mCities.add(new City("a0M90000001KnVrEAK", "a0N02969487H0UrRHN", "TEMINABUAN"));
        mCities.add(new City("a0M90000001KnVsEAK", "a0N02969487H0UrRHN", "WAISAI"));
        mCities.add(new City("a0M90000001KnVtEAK", "a0N02969487H0UrRHN", "SORONG"));
        // Province "a0H95524764B1YaULQ" gets these 20 rows, MERAUKE to PAPUA, plus one SORONG row
        // added among the PADANG rows. That SORONG row comes last in the province's 21-row result.
        mCities.add(new City("a0M90000001KnVuEAK", "a0H95524764B1YaULQ", "MERAUKE"));
        mCities.add(new City("a0M90000001KnVvEAK", "a0H95524764B1YaULQ", "WAMENA"));
        mCities.add(new City("a0M90000001KnVwEAK", "a0H95524764B1YaULQ", "NABIRE"));
        mCities.add(new City("a0M90000001KnVxEAK", "a0H95524764B1YaULQ", "SERUI"));
        mCities.add(new City("a0M90000001KnVyEAK", "a0H95524764B1YaULQ", "NUMFOR BIAK"));
        mCities.add(new City("a0M90000001KnVzEAK", "a0H95524764B1YaULQ", "ENAROTALI"));
        mCities.add(new City("a0M90000001KnW0EAK", "a0H95524764B1YaULQ", "KOTAMULIA"));
        mCities.add(new City("a0M90000001KnW1EAK", "a0H95524764B1YaULQ", "TIMIKA"));
        mCities.add(new City("a0M90000001KnW2EAK", "a0H95524764B1YaULQ", "TANAH MERAH"));
        mCities.add(new City("a0M90000001KnW3EAK", "a0H95524764B1YaULQ", "KEPI"));
        mCities.add(new City("a0M90000001KnW4EAK", "a0H95524764B1YaULQ", "AGATS"));
        mCities.add(new City("a0M90000001KnW5EAK", "a0H95524764B1YaULQ", "SUMOHAI"));
        mCities.add(new City("a0M90000001KnW6EAK", "a0H95524764B1YaULQ", "OKSIBIL"));
        mCities.add(new City("a0M90000001KnW7EAK", "a0H95524764B1YaULQ", "KARUBAGA"));
        mCities.add(new City("a0M90000001KnW8EAK", "a0H95524764B1YaULQ", "SARMI"));
        mCities.add(new City("a0M90000001KnW9EAK", "a0H95524764B1YaULQ", "WARIS"));
        mCities.add(new City("a0M90000001KnWAEA0", "a0H95524764B1YaULQ", "BOTAWA"));
        mCities.add(new City("a0M90000001KnWBEA0", "a0H95524764B1YaULQ", "SORENDIWERI"));
        mCities.add(new City("a0M90000001KnWCEA0", "a0H95524764B1YaULQ", "JAYAPURA"));
        mCities.add(new City("a0M90000001KnWDEA0", "a0H95524764B1YaULQ", "PAPUA"));
        mCities.add(new City("a0M90000001KnQzEAK", "a0W90000000U9QZEA0", "KEBUMEN"));
        mCities.add(new City("a0M90000001KnR0EAK", "a0W90000000U9QZEA0", "PURWOREJO"));
        mCities.add(new City("a0M90000001KnR1EAK", "a0W90000000U9QZEA0", "WONOSOBO"));
        mCities.add(new City("a0M90000001KnR2EAK", "a0W90000000U9QZEA0", "MUNGKID"));
        mCities.add(new City("a0M90000001KnR3EAK", "a0W90000000U9QZEA0", "BOYOLALI"));
        mCities.add(new City("a0M90000001KnR4EAK", "a0W90000000U9QZEA0", "KLATEN"));
        mCities.add(new City("a0M90000001KnR5EAK", "a0W90000000U9QZEA0", "SUKOHARJO"));
        mCities.add(new City("a0M90000001KnR6EAK", "a0W90000000U9QZEA0", "WONOGIRI"));
        mCities.add(new City("a0M90000001KnR7EAK", "a0W90000000U9QZEA0", "KARANGANYAR"));
        mCities.add(new City("a0M90000001KnR8EAK", "a0W90000000U9QZEA0", "SRAGEN"));
        mCities.add(new City("a0M90000001KnR9EAK", "a0W90000000U9QZEA0", "GROBOGAN"));
        mCities.add(new City("a0M90000001KnRAEA0", "a0W90000000U9QZEA0", "BLORA"));
        mCities.add(new City("a0M90000001KnRBEA0", "a0W90000000U9QZEA0", "REMBANG"));
        mCities.add(new City("a0M90000001KnRCEA0", "a0W90000000U9QZEA0", "PATI"));
        mCities.add(new City("a0M90000001KnQyEAK", "a0W90000000U9QZEA0", "BANJARNEGARA"));
        mCities.add(new City("a0M90000001KnRDEA0", "a0W90000000U9QZEA0", "KUDUS"));
        mCities.add(new City("a0M90000001KnREEA0", "a0W90000000U9QZEA0", "JEPARA"));
        mCities.add(new City("a0M90000001KnRFEA0", "a0W90000000U9QZEA0", "DEMAK"));
        mCities.add(new City("a0M90000001KnRGEA0", "a0W90000000U9QZEA0", "UNGARAN"));
        mCities.add(new City("a0M90000001KnRHEA0", "a0W90000000U9QZEA0", "TEMANGGUNG"));
        mCities.add(new City("a0M90000001KnRIEA0", "a0W90000000U9QZEA0", "KENDAL"));
        mCities.add(new City("a0M90000001KnRJEA0", "a0W90000000U9QZEA0", "BATANG"));
        mCities.add(new City("a0M90000001KnRKEA0", "a0W90000000U9QZEA0", "KAJEN"));
        mCities.add(new City("a0M90000001KnRLEA0", "a0W90000000U9QZEA0", "PEMALANG"));
        mCities.add(new City("a0M90000001KnRMEA0", "a0W90000000U9QZEA0", "SLAWI"));
        mCities.add(new City("a0M90000001KnRNEA0", "a0W90000000U9QZEA0", "BREBES"));
        mCities.add(new City("a0M90000001KnROEA0", "a0W90000000U9QZEA0", "MAGELANG"));
        mCities.add(new City("a0M90000001KnQbEAK", "a0W90000000U9QYEA0", "TASIKMALAYA"));
        mCities.add(new City("a0M90000001KnQcEAK", "a0W90000000U9QYEA0", "BANJAR"));
        mCities.add(new City("a0M90000001KnQdEAK", "a0W90000000U9QYEA0", "CICALENGKA"));
        mCities.add(new City("a0M90000001KnQeEAK", "a0W90000000U9QYEA0", "CIKAMPEK"));
        mCities.add(new City("a0M90000001KnQfEAK", "a0W90000000U9QYEA0", "CIKARANG"));
        mCities.add(new City("a0M90000001KnQgEAK", "a0W90000000U9QYEA0", "CIPANAS"));
        mCities.add(new City("a0M90000001KnQhEAK", "a0W90000000U9QYEA0", "COLOMADU"));
        mCities.add(new City("a0M90000001KnQiEAK", "a0W90000000U9QYEA0", "GONILAN"));
        mCities.add(new City("a0M90000001KnQjEAK", "a0W90000000U9QYEA0", "RANCAEKEK"));
        mCities.add(new City("a0M90000001KnQkEAK", "a0W90000000U9QZEA0", "PURWODADI"));
        mCities.add(new City("a0M90000001KnQlEAK", "a0W90000000U9QZEA0", "SELOMERTO"));
        mCities.add(new City("a0M90000001KnQmEAK", "a0W90000000U9QZEA0", "SAWIT"));
        mCities.add(new City("a0M90000001KnQnEAK", "a0W90000000U9QZEA0", "SOLO"));
        mCities.add(new City("a0M90000001KnQoEAK", "a0W90000000U9QZEA0", "SOLO BARU"));
        mCities.add(new City("a0M90000001KnQpEAK", "a0W90000000U9QZEA0", "BANYUMAS"));
        mCities.add(new City("a0M90000001KnQqEAK", "a0W90000000U9QZEA0", "KARTASURA"));
        mCities.add(new City("a0M90000001KnQrEAK", "a0W90000000U9QZEA0", "CEPU"));
        mCities.add(new City("a0M90000001KnQsEAK", "a0W90000000U9QZEA0", "KUTOHARJO"));
        mCities.add(new City("a0M90000001KnQtEAK", "a0W90000000U9QZEA0", "KULONPROGO"));
        mCities.add(new City("a0M90000001KnQuEAK", "a0W90000000U9QZEA0", "LAWEYAN"));
        mCities.add(new City("a0M90000001KnQvEAK", "a0W90000000U9QZEA0", "CILACAP"));
        mCities.add(new City("a0M90000001KnQwEAK", "a0W90000000U9QZEA0", "PURWOKERTO"));
        mCities.add(new City("a0M90000001KnQxEAK", "a0W90000000U9QZEA0", "PURBALINGGA"));
        // These five mixed-case rows share a province id with TANA TIDUNG near the top. They
        // follow it in that province's result in this order.
        mCities.add(new City("a0M90000005MJANEA4", "a0W90000006BO5aEAG", "Tideng Pale"));
        mCities.add(new City("a0M90000005MJA8EAO", "a0W90000006BO5aEAG", "Tarakan"));
        mCities.add(new City("a0M90000005MJADEA4", "a0W90000006BO5aEAG", "Nunukan"));
        mCities.add(new City("a0M90000005MJAIEA4", "a0W90000006BO5aEAG", "Tanjung Selor"));
        mCities.add(new City("a0M90000005MJAJEA4", "a0W90000006BO5aEAG", "Malinau"));
        // SUWAWA, KWANDANG and GORONTALO here, plus MARISA/TILAMUTA and MARISA later, are the five
        // rows of province "a0C39525977W0BuJAW".
        mCities.add(new City("a0M90000001KnVNEA0", "a0C39525977W0BuJAW", "SUWAWA"));
        mCities.add(new City("a0M90000001KnVOEA0", "a0C39525977W0BuJAW", "KWANDANG"));
        mCities.add(new City("a0M90000001KnVPEA0", "a0C39525977W0BuJAW", "GORONTALO"));
        mCities.add(new City("a0M90000001KnVQEA0", "a0R47060324C0NoINR", "MAJENE"));
        mCities.add(new City("a0M90000001KnUdEAK", "a0Q45952518J5NiLWY", "JENEPONTO"));
        mCities.add(new City("a0M90000001KnUeEAK", "a0Q45952518J5NiLWY", "TAKALAR"));
        mCities.add(new City("a0M90000001KnUfEAK", "a0Q45952518J5NiLWY", "SUNGGU MINASA"));
        mCities.add(new City("a0M90000001KnUgEAK", "a0Q45952518J5NiLWY", "SINJAI"));
        mCities.add(new City("a0M90000001KnUhEAK", "a0Q45952518J5NiLWY", "MAROS"));
        mCities.add(new City("a0M90000001KnUiEAK", "a0Q45952518J5NiLWY", "PANGKAJENE"));
        mCities.add(new City("a0M90000001KnUjEAK", "a0Q45952518J5NiLWY", "BARRU"));
        mCities.add(new City("a0M90000001KnUkEAK", "a0Q45952518J5NiLWY", "WATAMPONE"));
        mCities.add(new City("a0M90000001KnUlEAK", "a0Q45952518J5NiLWY", "WATAN SOPPENG"));
        mCities.add(new City("a0M90000001KnUmEAK", "a0Q45952518J5NiLWY", "SENGKANG"));
        mCities.add(new City("a0M90000001KnUnEAK", "a0Q45952518J5NiLWY", "SIDENRENG"));
        mCities.add(new City("a0M90000001KnUoEAK", "a0Q45952518J5NiLWY", "PINRANG"));
        mCities.add(new City("a0M90000001KnUpEAK", "a0Q45952518J5NiLWY", "ENREKANG"));
        mCities.add(new City("a0M90000001KnUqEAK", "a0Q45952518J5NiLWY", "MAKALE"));
        mCities.add(new City("a0M90000001KnUrEAK", "a0Q45952518J5NiLWY", "MASAMBA"));
        mCities.add(new City("a0M90000001KnUsEAK", "a0Q45952518J5NiLWY", "MALILI"));
        mCities.add(new City("a0M90000001KnUtEAK", "a0Q45952518J5NiLWY", "ANTANG"));
        mCities.add(new City("a0M90000001KnUuEAK", "a0Q45952518J5NiLWY", "MAKASSAR"));
        mCities.add(new City("a0M90000001KnUvEAK", "a0Q45952518J5NiLWY", "PARE-PARE"));
        mCities.add(new City("a0M90000001KnUwEAK", "a0Q45952518J5NiLWY", "PALOPO"));
        mCities.add(new City("a0M90000001KnUxEAK", "a0Q45952518J5NiLWY", "PANGKEP"));
        mCities.add(new City("a0M90000001KnUyEAK", "a0Q45952518J5NiLWY", "MANDAI"));
        mCities.add(new City("a0M90000001KnUzEAK", "a0Q45952518J5NiLWY", "MINAHASA"));
        mCities.add(new City("a0M90000001KnV0EAK", "a0Q45952518J5NiLWY", "CAMBA"));
        mCities.add(new City("a0M90000001KnV1EAK", "a0Q45952518J5NiLWY", "GOWA"));
        mCities.add(new City("a0M90000001KnV2EAK", "a0Q45952518J5NiLWY", "DAYA"));
        mCities.add(new City("a0M90000001KnV3EAK", "a0Q45952518J5NiLWY", "SENGKAR"));
        mCities.add(new City("a0M90000001KnV4EAK", "a0Q45952518J5NiLWY", "SURUWAKO"));
        mCities.add(new City("a0M90000001KnV5EAK", "a0Q45952518J5NiLWY", "SOPPENG"));
        mCities.add(new City("a0M90000001KnV6EAK", "a0Q45952518J5NiLWY", "SIDRAP"));
        mCities.add(new City("a0M90000001KnV7EAK", "a0Q45952518J5NiLWY", "UJUNG PANDANG"));
        mCities.add(new City("a0M90000001KnV8EAK", "a0Q45952518J5NiLWY", "TANRUTEDONG"));
        mCities.add(new City("a0M90000001KnV9EAK", "a0Q45952518J5NiLWY", "TANA TORAJA"));
        // ANDOLO through KOLAKA form the whole result for province "a0T50220633V7KdFBE": eleven
        // rows.
        mCities.add(new City("a0M90000001KnVAEA0", "a0T50220633V7KdFBE", "ANDOLO"));
        mCities.add(new City("a0M90000001KnVBEA0", "a0T50220633V7KdFBE", "RUMBIA"));
        mCities.add(new City("a0M90000001KnVCEA0", "a0T50220633V7KdFBE", "WANGI-WANGI"));
        mCities.add(new City("a0M90000001KnVDEA0", "a0T50220633V7KdFBE", "LASUSUA"));
        mCities.add(new City("a0M90000001KnVEEA0", "a0T50220633V7KdFBE", "BONEGUNU"));
        mCities.add(new City("a0M90000001KnVFEA0", "a0T50220633V7KdFBE", "ASERA"));
        mCities.add(new City("a0M90000001KnVGEA0", "a0T50220633V7KdFBE", "KENDARI"));
        mCities.add(new City("a0M90000001KnVHEA0", "a0T50220633V7KdFBE", "BAU-BAU"));
        mCities.add(new City("a0M90000001KnVIEA0", "a0T50220633V7KdFBE", "RAHA"));
        mCities.add(new City("a0M90000001KnVJEA0", "a0T50220633V7KdFBE", "UNAAHA"));
        mCities.add(new City("a0M90000001KnVKEA0", "a0T50220633V7KdFBE", "KOLAKA"));
        mCities.add(new City("a0M90000001KnVLEA0", "a0C39525977W0BuJAW", "MARISA/TILAMUTA"));
        mCities.add(new City("a0M90000001KnVMEA0", "a0C39525977W0BuJAW", "MARISA"));
        // Province "a0W90000000U9QREA0" gets these seven rows, MUARA BULIAN to JAMBI, followed by
        // SUNGAIPENUH, BANGKO and SAROLANGUN from a later block: ten in all.
        mCities.add(new City("a0M90000001KnOzEAK", "a0W90000000U9QREA0", "MUARA BULIAN"));
        mCities.add(new City("a0M90000001KnP0EAK", "a0W90000000U9QREA0", "SENGETI"));
        mCities.add(new City("a0M90000001KnP1EAK", "a0W90000000U9QREA0", "MUARA SABAK"));
        mCities.add(new City("a0M90000001KnP2EAK", "a0W90000000U9QREA0", "KUALA TUNGKAL"));
        mCities.add(new City("a0M90000001KnP3EAK", "a0W90000000U9QREA0", "MUARA TEBO"));
        mCities.add(new City("a0M90000001KnP4EAK", "a0W90000000U9QREA0", "MUARA BUNGO"));
        mCities.add(new City("a0M90000001KnP5EAK", "a0W90000000U9QREA0", "JAMBI"));
        // BATURAJA through BLITANG form the whole result for province "a0W90000000U9QSEA0": 21
        // rows.
        mCities.add(new City("a0M90000001KnP6EAK", "a0W90000000U9QSEA0", "BATURAJA"));
        mCities.add(new City("a0M90000001KnP7EAK", "a0W90000000U9QSEA0", "KAYU AGUNG"));
        mCities.add(new City("a0M90000001KnP8EAK", "a0W90000000U9QSEA0", "MUARA ENIM"));
        mCities.add(new City("a0M90000001KnP9EAK", "a0W90000000U9QSEA0", "LAHAT"));
        mCities.add(new City("a0M90000001KnPAEA0", "a0W90000000U9QSEA0", "LUBUK LINGGAU"));
        mCities.add(new City("a0M90000001KnPBEA0", "a0W90000000U9QSEA0", "SEKAYU"));
        mCities.add(new City("a0M90000001KnPCEA0", "a0W90000000U9QSEA0", "BANYUASIN"));
        mCities.add(new City("a0M90000001KnPDEA0", "a0W90000000U9QSEA0", "MUARADUA"));
        mCities.add(new City("a0M90000001KnPEEA0", "a0W90000000U9QSEA0", "MARTAPURA SUMSEL"));
        mCities.add(new City("a0M90000001KnPFEA0", "a0W90000000U9QSEA0", "INDRALAYA"));
        mCities.add(new City("a0M90000001KnPGEA0", "a0W90000000U9QSEA0", "TEBING TINGGI SUMSEL"));
        mCities.add(new City("a0M90000001KnPHEA0", "a0W90000000U9QSEA0", "PALEMBANG"));
        mCities.add(new City("a0M90000001KnPIEA0", "a0W90000000U9QSEA0", "PRABUMULIH"));
        mCities.add(new City("a0M90000001KnPJEA0", "a0W90000000U9QSEA0", "PAGARALAM"));
        mCities.add(new City("a0M90000001KnPKEA0", "a0W90000000U9QSEA0", "LUBIKLINGGAU"));
        mCities.add(new City("a0M90000001KnPLEA0", "a0W90000000U9QSEA0", "OKI"));
        mCities.add(new City("a0M90000001KnPMEA0", "a0W90000000U9QSEA0", "OKU TIMUR"));
        mCities.add(new City("a0M90000001KnPNEA0", "a0W90000000U9QSEA0", "OGAN KOMERING ILIR"));
        mCities.add(new City("a0M90000001KnPOEA0", "a0W90000000U9QSEA0", "OGAN ILIR"));
        mCities.add(new City("a0M90000001KnPPEA0", "a0W90000000U9QSEA0", "MUBAH"));
        mCities.add(new City("a0M90000001KnPQEA0", "a0W90000000U9QSEA0", "BLITANG"));
        // KEPAHYANG through MANNA form the whole result for province "a0W90000000U9QTEA0": ten
        // rows.
        mCities.add(new City("a0M90000001KnPREA0", "a0W90000000U9QTEA0", "KEPAHYANG"));
        mCities.add(new City("a0M90000001KnPSEA0", "a0W90000000U9QTEA0", "CURUP"));
        mCities.add(new City("a0M90000001KnPTEA0", "a0W90000000U9QTEA0", "ARGAMAKMUR"));
        mCities.add(new City("a0M90000001KnPUEA0", "a0W90000000U9QTEA0", "BINTUHAN"));
        mCities.add(new City("a0M90000001KnPVEA0", "a0W90000000U9QTEA0", "TAIS"));
        mCities.add(new City("a0M90000001KnPWEA0", "a0W90000000U9QTEA0", "MUKOMUKO"));
        mCities.add(new City("a0M90000001KnPXEA0", "a0W90000000U9QTEA0", "TUBEI"));
        mCities.add(new City("a0M90000001KnPYEA0", "a0W90000000U9QTEA0", "KEPAHIANG"));
        mCities.add(new City("a0M90000001KnPZEA0", "a0W90000000U9QTEA0", "BENGKULU"));
        mCities.add(new City("a0M90000001KnPaEAK", "a0W90000000U9QTEA0", "MANNA"));
        mCities.add(new City("a0M90000001KnPbEAK", "a0W90000000U9QUEA0", "LAMPUNG BARAT"));
        mCities.add(new City("a0M90000001KnPcEAK", "a0W90000000U9QUEA0", "LIWA"));
        mCities.add(new City("a0M90000001KnPdEAK", "a0W90000000U9QUEA0", "KOTAAGUNG"));
        mCities.add(new City("a0M90000001KnPeEAK", "a0W90000000U9QUEA0", "KALIANDA"));
        mCities.add(new City("a0M90000001KnPfEAK", "a0W90000000U9QUEA0", "SUKADANA LAMPUNG"));
        mCities.add(new City("a0M90000001KnPgEAK", "a0W90000000U9QUEA0", "GUNUNGSUGIH"));
        mCities.add(new City("a0M90000001KnPhEAK", "a0W90000000U9QUEA0", "KOTABUMI"));
        mCities.add(new City("a0M90000001KnPiEAK", "a0W90000000U9QUEA0", "BLAMBANGAN UMPU"));
        mCities.add(new City("a0M90000001KnPjEAK", "a0W90000000U9QUEA0", "MENGGALA"));
        mCities.add(new City("a0M90000001KnPkEAK", "a0W90000000U9QUEA0", "BANDAR LAMPUNG"));
        mCities.add(new City("a0M90000001KnPlEAK", "a0W90000000U9QUEA0", "METRO"));
        mCities.add(new City("a0M90000001KnPmEAK", "a0W90000000U9QUEA0", "LAMPUNG TENGAH"));
        // Province "a0R25328564G0CkQYU" gets these four rows, then BULELENG to KLUNGKUNG from a
        // later block: 17 in all. KARANG ASEM is in both groups with different ids, so it appears
        // twice in the result.
        mCities.add(new City("a0M90000001KnSgEAK", "a0R25328564G0CkQYU", "BANGLI"));
        mCities.add(new City("a0M90000001KnShEAK", "a0R25328564G0CkQYU", "KARANG ASEM"));
        mCities.add(new City("a0M90000001KnSiEAK", "a0R25328564G0CkQYU", "SINGARAJA"));
        mCities.add(new City("a0M90000001KnSjEAK", "a0R25328564G0CkQYU", "DENPASAR"));
        // PRAYA through LOMBOK form the whole result for province "a0Z64125578M5VqNQG": 13 rows.
        mCities.add(new City("a0M90000001KnSkEAK", "a0Z64125578M5VqNQG", "PRAYA"));
        mCities.add(new City("a0M90000001KnSlEAK", "a0Z64125578M5VqNQG", "SELONG"));
        mCities.add(new City("a0M90000001KnSmEAK", "a0Z64125578M5VqNQG", "SUMBAWA BESAR"));
        mCities.add(new City("a0M90000001KnSnEAK", "a0Z64125578M5VqNQG", "DOMPU"));
        mCities.add(new City("a0M90000001KnSoEAK", "a0Z64125578M5VqNQG", "RABA"));
        mCities.add(new City("a0M90000001KnSpEAK", "a0Z64125578M5VqNQG", "TALIWANG"));
        mCities.add(new City("a0M90000001KnSqEAK", "a0Z64125578M5VqNQG", "MATARAM"));
        mCities.add(new City("a0M90000001KnSrEAK", "a0Z64125578M5VqNQG", "BIMA"));
        mCities.add(new City("a0M90000001KnSsEAK", "a0Z64125578M5VqNQG", "SUMBAWA"));
        mCities.add(new City("a0M90000001KnStEAK", "a0Z64125578M5VqNQG", "LOMBOK TENGAH"));
        mCities.add(new City("a0M90000001KnSuEAK", "a0Z64125578M5VqNQG", "LOMBOK TIMUR"));
        mCities.add(new City("a0M90000001KnSvEAK", "a0Z64125578M5VqNQG", "LOMBOK BARAT"));
        mCities.add(new City("a0M90000001KnSwEAK", "a0Z64125578M5VqNQG", "LOMBOK"));
        mCities.add(new City("a0M90000001KnSxEAK", "a0C98051702O3QzXNL", "KEFAMENANU"));
        mCities.add(new City("a0M90000001KnSyEAK", "a0C98051702O3QzXNL", "ATAMBUA"));
        mCities.add(new City("a0M90000001KnSzEAK", "a0C98051702O3QzXNL", "KALABHI"));
        mCities.add(new City("a0M90000001KnT0EAK", "a0C98051702O3QzXNL", "LEWOLEBA"));
        mCities.add(new City("a0M90000001KnOBEA0", "a0W90000000U9QOEA0", "LANGKAT"));
        mCities.add(new City("a0M90000001KnOCEA0", "a0W90000000U9QOEA0", "MUBA"));
        mCities.add(new City("a0M90000001KnODEA0", "a0W90000000U9QOEA0", "NEGERI LAMA"));
        // Province "a0W90000000U9QPEA0" has 23 rows: L.P.KOTA to PADANG, then SAWAH LUNTO to
        // PARIAMAN. The SORONG row between them belongs to a different province, so a province
        // lookup skips over it.
        mCities.add(new City("a0M90000001KnOEEA0", "a0W90000000U9QPEA0", "L.P.KOTA"));
        mCities.add(new City("a0M90000001KnOFEA0", "a0W90000000U9QPEA0", "DARMASRAYA"));
        mCities.add(new City("a0M90000001KnOGEA0", "a0W90000000U9QPEA0", "TANAH DATAR"));
        mCities.add(new City("a0M90000001KnOHEA0", "a0W90000000U9QPEA0", "MENTAWAI"));
        mCities.add(new City("a0M90000001KnOIEA0", "a0W90000000U9QPEA0", "AGAM"));
        mCities.add(new City("a0M90000001KnOJEA0", "a0W90000000U9QPEA0", "PASAMAN"));
        mCities.add(new City("a0M90000001KnOKEA0", "a0W90000000U9QPEA0", "LIMA PULUH KOTA"));
        mCities.add(new City("a0M90000001KnOLEA0", "a0W90000000U9QPEA0", "PADANG PARIAMAN"));
        mCities.add(new City("a0M90000001KnOMEA0", "a0W90000000U9QPEA0", "TUA PEJAT"));
        mCities.add(new City("a0M90000001KnONEA0", "a0W90000000U9QPEA0", "PAINAN"));
        mCities.add(new City("a0M90000001KnOOEA0", "a0W90000000U9QPEA0", "MUARO SIJUNJUNG"));
        mCities.add(new City("a0M90000001KnOPEA0", "a0W90000000U9QPEA0", "BATUSANGKAR"));
        mCities.add(new City("a0M90000001KnOQEA0", "a0W90000000U9QPEA0", "LUBUKBASUNG"));
        mCities.add(new City("a0M90000001KnOREA0", "a0W90000000U9QPEA0", "LUBUKSIKAPING"));
        mCities.add(new City("a0M90000001KnOSEA0", "a0W90000000U9QPEA0", "PADANG ARO"));
        mCities.add(new City("a0M90000001KnOTEA0", "a0W90000000U9QPEA0", "PULAU PUNJUNG"));
        mCities.add(new City("a0M90000001KnOUEA0", "a0W90000000U9QPEA0", "SIMPANG EMPAT"));
        mCities.add(new City("a0M90000001KnOVEA0", "a0W90000000U9QPEA0", "PADANG"));
        // This SORONG row has a different id from the SORONG in the FAK-FAK block and a different
        // province id. getCityFromId finds each by its own id.
        mCities.add(new City("a0M90000001KnOWEA0", "a0H95524764B1YaULQ", "SORONG"));
        mCities.add(new City("a0M90000001KnOXEA0", "a0W90000000U9QPEA0", "SAWAH LUNTO"));
        mCities.add(new City("a0M90000001KnOYEA0", "a0W90000000U9QPEA0", "PADANG PANJANG"));
        mCities.add(new City("a0M90000001KnOZEA0", "a0W90000000U9QPEA0", "BUKITTINGGI"));
        mCities.add(new City("a0M90000001KnOaEAK", "a0W90000000U9QPEA0", "PAYAKUMBUH"));
        mCities.add(new City("a0M90000001KnObEAK", "a0W90000000U9QPEA0", "PARIAMAN"));
        // TELUK KUANTAN through KERINCI form the whole result for province "a0W90000000U9QQEA0":
        // 20 rows. The TANJUNG PINANG row among them is not the one listed near the top of the
        // table.
        mCities.add(new City("a0M90000001KnOcEAK", "a0W90000000U9QQEA0", "TELUK KUANTAN"));
        mCities.add(new City("a0M90000001KnOdEAK", "a0W90000000U9QQEA0", "RENGAT"));
        mCities.add(new City("a0M90000001KnOeEAK", "a0W90000000U9QQEA0", "TEMBILAHAN"));
        mCities.add(new City("a0M90000001KnOfEAK", "a0W90000000U9QQEA0", "PANGKALAN KERINCI"));
        mCities.add(new City("a0M90000001KnOgEAK", "a0W90000000U9QQEA0", "SIAK SRIINDRAPURA"));
        mCities.add(new City("a0M90000001KnOhEAK", "a0W90000000U9QQEA0", "BANGKINANG"));
        mCities.add(new City("a0M90000001KnOiEAK", "a0W90000000U9QQEA0", "PASIR PANGARAIAN"));
        mCities.add(new City("a0M90000001KnOjEAK", "a0W90000000U9QQEA0", "BENGKALIS"));
        mCities.add(new City("a0M90000001KnOkEAK", "a0W90000000U9QQEA0", "UJUNG TANJUNG"));
        mCities.add(new City("a0M90000001KnOlEAK", "a0W90000000U9QQEA0", "PAKANBARU"));
        mCities.add(new City("a0M90000001KnOmEAK", "a0W90000000U9QQEA0", "DUMAI"));
        mCities.add(new City("a0M90000001KnOnEAK", "a0W90000000U9QQEA0", "PERAWANG"));
        mCities.add(new City("a0M90000001KnOoEAK", "a0W90000000U9QQEA0", "PEKAN BARU"));
        mCities.add(new City("a0M90000001KnOpEAK", "a0W90000000U9QQEA0", "TANJUNG PINANG"));
        mCities.add(new City("a0M90000001KnOqEAK", "a0W90000000U9QQEA0", "SIAK"));
        mCities.add(new City("a0M90000001KnOrEAK", "a0W90000000U9QQEA0", "RIAU"));
        mCities.add(new City("a0M90000001KnOsEAK", "a0W90000000U9QQEA0", "DURI"));
        mCities.add(new City("a0M90000001KnOtEAK", "a0W90000000U9QQEA0", "KAMPAR"));
        mCities.add(new City("a0M90000001KnOuEAK", "a0W90000000U9QQEA0", "BAGAN SIAPI API"));
        mCities.add(new City("a0M90000001KnOvEAK", "a0W90000000U9QQEA0", "KERINCI"));
        mCities.add(new City("a0M90000001KnOwEAK", "a0W90000000U9QREA0", "SUNGAIPENUH"));
        mCities.add(new City("a0M90000001KnOxEAK", "a0W90000000U9QREA0", "BANGKO"));
        mCities.add(new City("a0M90000001KnOyEAK", "a0W90000000U9QREA0", "SAROLANGUN"));
        // These seven rows, PASURUAN to BANGIL, are appended after PROBOLINGGO in the result for
        // province "a0D73174960J3LhQGK".
        mCities.add(new City("a0M90000001KnSDEA0", "a0D73174960J3LhQGK", "PASURUAN"));
        mCities.add(new City("a0M90000001KnSEEA0", "a0D73174960J3LhQGK", "MOJOKERTO"));
        mCities.add(new City("a0M90000001KnSFEA0", "a0D73174960J3LhQGK", "MADIUN"));
        mCities.add(new City("a0M90000001KnSGEA0", "a0D73174960J3LhQGK", "SURABAYA"));
        mCities.add(new City("a0M90000001KnSHEA0", "a0D73174960J3LhQGK", "BATU"));
        mCities.add(new City("a0M90000001KnSIEA0", "a0D73174960J3LhQGK", "PANDAAN"));
        mCities.add(new City("a0M90000001KnSJEA0", "a0D73174960J3LhQGK", "BANGIL"));
        // PANDEGLANG through BANTEN follow TANGERANG SELATAN in the result for province
        // "a0N88368861O9GsPQH". PANDEGLANG and PADEGLANG, and RANGKASBITUNG and RANGKAS BITUNG,
        // are separate rows with separate ids.
        mCities.add(new City("a0M90000001KnSKEA0", "a0N88368861O9GsPQH", "PANDEGLANG"));
        mCities.add(new City("a0M90000001KnSLEA0", "a0N88368861O9GsPQH", "PADEGLANG"));
        mCities.add(new City("a0M90000001KnSMEA0", "a0N88368861O9GsPQH", "RANGKASBITUNG"));
        mCities.add(new City("a0M90000001KnSNEA0", "a0N88368861O9GsPQH", "TIGARAKSA"));
        mCities.add(new City("a0M90000001KnSOEA0", "a0N88368861O9GsPQH", "SERANG"));
        mCities.add(new City("a0M90000001KnSPEA0", "a0N88368861O9GsPQH", "TANGERANG"));
        mCities.add(new City("a0M90000001KnSQEA0", "a0N88368861O9GsPQH", "CILEGON"));
        mCities.add(new City("a0M90000001KnSREA0", "a0N88368861O9GsPQH", "RANGKAS BITUNG"));
        mCities.add(new City("a0M90000001KnSSEA0", "a0N88368861O9GsPQH", "BANTEN"));
        mCities.add(new City("a0M90000001KnSTEA0", "a0R25328564G0CkQYU", "BULELENG"));
        // Second KARANG ASEM row for this province, with a different id from the first one. A
        // lookup by this row's id returns this row, not the earlier one.
        mCities.add(new City("a0M90000001KnSUEA0", "a0R25328564G0CkQYU", "KARANG ASEM"));
        mCities.add(new City("a0M90000001KnSVEA0", "a0R25328564G0CkQYU", "JEMBRANA"));
        mCities.add(new City("a0M90000001KnSWEA0", "a0R25328564G0CkQYU", "JIMBARAN"));
        mCities.add(new City("a0M90000001KnSXEA0", "a0R25328564G0CkQYU", "KUTA"));
        mCities.add(new City("a0M90000001KnSYEA0", "a0R25328564G0CkQYU", "LOPINA"));
        mCities.add(new City("a0M90000001KnSZEA0", "a0R25328564G0CkQYU", "SANUR"));
        mCities.add(new City("a0M90000001KnSaEAK", "a0R25328564G0CkQYU", "PUPUAN"));
        mCities.add(new City("a0M90000001KnSbEAK", "a0R25328564G0CkQYU", "NEGARA"));
        mCities.add(new City("a0M90000001KnScEAK", "a0R25328564G0CkQYU", "TABANAN"));
        mCities.add(new City("a0M90000001KnSdEAK", "a0R25328564G0CkQYU", "BADUNG"));
        mCities.add(new City("a0M90000001KnSeEAK", "a0R25328564G0CkQYU", "GIANYAR"));
        mCities.add(new City("a0M90000001KnSfEAK", "a0R25328564G0CkQYU", "KLUNGKUNG"));
        // Last row added, so TANJUNG UBAN is the final entry in the result for province
        // "a0W90000000U9QWEA0". That result has nine rows, starting with TANJUNG PINANG and PULAU
        // BINTAN.
        mCities.add(new City("a0M90000002tjqDEAQ", "a0W90000000U9QWEA0", "TANJUNG UBAN"));
    }
}
