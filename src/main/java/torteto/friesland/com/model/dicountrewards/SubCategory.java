package torteto.friesland.com.model.dicountrewards;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A sub-category of discount rewards. Choosen is -1 unless the row is ticked.
 */
public class SubCategory implements Parcelable {

    private String id;
    private String name;
    private int choosen = -1;

    public SubCategory(JSONObject jsonObject) {
        this.id = jsonObject.optString("id", "");
        this.name = jsonObject.optString("name", "");
    }

    protected SubCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChoosen() {
        return choosen;
    }

    public void setChoosen(int choosen) {
        this.choosen = choosen;
    }
}
