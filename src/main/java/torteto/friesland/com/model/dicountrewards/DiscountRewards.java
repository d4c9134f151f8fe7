package torteto.friesland.com.model.dicountrewards;

import org.json.JSONObject;

/**
 * One reward in a list, with the level whose points it requires.
 */
public class DiscountRewards {

    private int pk;
    private String title;
    private String desc;
    private String iconUrl;
    private Level level;

    public DiscountRewards(JSONObject jsonObject) {
        this.pk = jsonObject.optInt("pk");
        this.title = jsonObject.optString("title", "");
        this.desc = jsonObject.optString("desc", "");
        this.iconUrl = jsonObject.optString("icon_url", "");
        this.level = new Level(jsonObject.optJSONObject("level"));
    }

    public int getPk() {
        return pk;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * The level a reward asks for: its name and the campaign points it requires.
     */
    public static class Level {

        private String name;
        private int campaignPointsRequirements;

        public Level(JSONObject jsonObject) {
            JSONObject level = jsonObject == null ? new JSONObject() : jsonObject;
            this.name = level.optString("name", "");
            this.campaignPointsRequirements = level.optInt("campaign_points_requirements");
        }

        public String getName() {
            return name;
        }

        public int getCampaignPointsRequirements() {
            return campaignPointsRequirements;
        }
    }
}
