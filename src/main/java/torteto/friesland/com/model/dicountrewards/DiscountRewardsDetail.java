package torteto.friesland.com.model.dicountrewards;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * All that the detail of a reward shows. Absent keys give empty values, never null.
 */
public class DiscountRewardsDetail {

    private String coverUrl;
    private String title;
    private DiscountRewards.Level level;
    private String desc;
    private List<Location> locations = new ArrayList<>();
    private ContactDetails contactDetails;
    private Merchant merchant;
    private String validUntil;
    private String terms;
    private String redemptionType;

    public DiscountRewardsDetail(JSONObject jsonObject) {
        this.coverUrl = jsonObject.optString("cover_url", "");
        this.title = jsonObject.optString("title", "");
        this.level = new DiscountRewards.Level(jsonObject.optJSONObject("level"));
        this.desc = jsonObject.optString("desc", "");
        JSONArray locationsJson = jsonObject.optJSONArray("locations");
        for (int i = 0; locationsJson != null && i < locationsJson.length(); i++) {
            locations.add(new Location(locationsJson.optJSONObject(i)));
        }
        this.contactDetails = new ContactDetails(jsonObject.optJSONObject("contact_details"));
        this.merchant = new Merchant(jsonObject.optJSONObject("merchant"));
        this.validUntil = jsonObject.optString("valid_until", "");
        this.terms = jsonObject.optString("terms", "");
        this.redemptionType = jsonObject.optString("redemption_type", "");
    }

    private static JSONObject orEmpty(JSONObject jsonObject) {
        return jsonObject == null ? new JSONObject() : jsonObject;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public DiscountRewards.Level getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public String getTerms() {
        return terms;
    }

    public String getRedemptionType() {
        return redemptionType;
    }

    public static class Location {

        private String address;

        public Location(JSONObject jsonObject) {
            this.address = orEmpty(jsonObject).optString("address", "");
        }

        public String getAddress() {
            return address;
        }
    }

    public static class ContactDetails {

        private String phone;
        private String email;

        public ContactDetails(JSONObject jsonObject) {
            this.phone = orEmpty(jsonObject).optString("phone", "");
            this.email = orEmpty(jsonObject).optString("email", "");
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }

    public static class Merchant {

        private String website;
        private String desc;

        public Merchant(JSONObject jsonObject) {
            this.website = orEmpty(jsonObject).optString("website", "");
            this.desc = orEmpty(jsonObject).optString("desc", "");
        }

        public String getWebsite() {
            return website;
        }

        public String getDesc() {
            return desc;
        }
    }
}
