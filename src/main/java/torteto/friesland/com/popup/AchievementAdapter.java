/*
 * RecyclerView adapter that shows achievements one per row, each with styled text and an icon. The
 * list given to the constructor is stored as is, so the row count always follows its current size.
 * Rows are inflated from a layout, and the holder binds their views through Butter Knife.
 * onBindViewHolder fills the text, then picks the icon source from the achievement type.
 */
package torteto.friesland.com.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.model.Achievement;

import java.util.List;

import org.json.JSONException;

class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.ViewHolder> {

    private List<Achievement> mAchievements;

    AchievementAdapter(List<Achievement> achievements) {
        mAchievements = achievements;
    }

    @Override
    public AchievementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_achievement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AchievementAdapter.ViewHolder holder, int position) {
        Achievement achievement = mAchievements.get(position);
        // SPANNABLE keeps the styled spans from getAchievementText and lets them be changed in
        // place later.
        holder.mContent.setText(achievement.getAchievementText(holder.mContent.getContext()), TextView.BufferType.SPANNABLE);

        Context context = holder.itemView.getContext();

        // Badge and level-up types load the icon from a URL, and goal and point-reward types load
        // a local drawable id. Types not listed leave the icon as it was.
        switch (achievement.getType()) {
            case Achievement.BADGE_EARNED:
            case Achievement.BADGE_UNLOCKED:
            case Achievement.LEVEL_UP:
                try {
                    // getIconImageUrl can throw JSONException; then the icon is not loaded and
                    // only a stack trace is logged.
                    Glide.with(context).load(achievement.getIconImageUrl()).into(holder.mIcon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case Achievement.GOAL_COMPLETED:
            case Achievement.POINT_REWARD_ACTION_PERFORMED:
            case Achievement.POINT_REWARD_GOAL_COMPLETION:
            case Achievement.POINT_REWARD_LEVEL_UP:
            case Achievement.GOAL_UNLOCKED:
                Glide.with(context).load(achievement.getIconDrawableId()).into(holder.mIcon);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mAchievements.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.popupAchv_IV_icon) ImageView mIcon;
        @BindView(R.id.popupAchv_TV_content) TextView mContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
