/*
 * Shows a list of LeaderboardUser rows in a RecyclerView, choosing among four view types from two
 * facts. The first is whether the adapter was built for the top-three list; the second is whether
 * a row's email equals the current user's email. getItemViewType picks the type.
 * onCreateViewHolder turns that type into the top-three or the regular layout, wrapped in a plain
 * or a highlighted holder. onBindViewHolder then fills the holder's views from the user at that
 * position. The list is held by reference, so getItemCount and binding always read its current
 * contents.
 */
package torteto.friesland.com.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.model.LeaderboardUser;
import torteto.friesland.com.util.Config;

import java.util.List;

public class LeaderboardUserAdapter extends RecyclerView.Adapter<LeaderboardUserAdapter.BaseViewHolder> {
    /**
     * These values only need to be distinct: getItemViewType returns them and onCreateViewHolder
     * switches on them.
     */
    private static final int VIEW_TYPE_TOP_THREE_NORMAL = 11;
    private static final int VIEW_TYPE_TOP_THREE_HIGHLIGHTED = 12;
    private static final int VIEW_TYPE_HALL_OF_FAME_NORMAL = 13;
    private static final int VIEW_TYPE_HALL_OF_FAME_HIGHLIGHTED = 14;

    List<LeaderboardUser> mLeaderboardUsers;
    /**
     * Defaults to false, so the one-argument constructor always produces hall-of-fame layouts.
     */
    boolean isTopThree = false;

    public LeaderboardUserAdapter(List<LeaderboardUser> usersActivityEvents){
        this.mLeaderboardUsers =usersActivityEvents;
    }

    public LeaderboardUserAdapter(List<LeaderboardUser> usersActivityEvents, boolean isTopThree){
        this.mLeaderboardUsers =usersActivityEvents;
        this.isTopThree= isTopThree;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the four constants that getItemViewType returns reach this switch.
        BaseViewHolder returnViewHolder = null;


        switch (viewType){
            case VIEW_TYPE_TOP_THREE_NORMAL:
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params, while leaving RecyclerView to attach the row itself.
                returnViewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_leaderboard_topthree_user,parent, false));
                break;
            case VIEW_TYPE_TOP_THREE_HIGHLIGHTED:
                // Highlighted rows use the same layout as normal ones; the difference comes only
                // from the HighLightedViewHolder constructor.
                returnViewHolder = new HighLightedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_leaderboard_topthree_user,parent, false));
                break;
            case VIEW_TYPE_HALL_OF_FAME_NORMAL:
                returnViewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_leaderboard_user,parent, false));
                break;
            case VIEW_TYPE_HALL_OF_FAME_HIGHLIGHTED:
                returnViewHolder = new HighLightedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_leaderboard_user,parent, false));
                break;
        }

        return returnViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The position indexes the list directly; getItemCount keeps it in range.
        LeaderboardUser user = mLeaderboardUsers.get(position);

        holder.rank.setText(String.valueOf(user.getRank()));
        // Both branches set a background because holders are recycled. Setting only the ring would
        // leave it on a later user who has no picture.
        if(user.hasNoProfilePicture()){
            holder.profpicContainer.setBackgroundResource(R.drawable.tw__transparent);
        } else {
            holder.profpicContainer.setBackgroundResource(R.drawable.bg_profpic_ring);
        }
        user.loadProfilePictureInto(holder.profpic);
        holder.points.setText(user.getPointStatus().getFormattedCampaignPoints());
        holder.name.setText(user.getFullName());
        holder.level.setText(user.getLevelStatus().getName());
    }

    @Override
    public int getItemCount() {
        return mLeaderboardUsers.size();
    }
    @Override
    public int getItemViewType(int identifyItem) {
        // Example: the current user's row gives 12 when isTopThree is true and 14 when it is
        // false. Any other row gives 11 or 13.
        LeaderboardUser user = mLeaderboardUsers.get(identifyItem);

        // The current user's own row is highlighted
        if (Config.getCurrentUserEmail().equals(user.getEmail()))
            return isTopThree ? VIEW_TYPE_TOP_THREE_HIGHLIGHTED : VIEW_TYPE_HALL_OF_FAME_HIGHLIGHTED;
        else
            return isTopThree ? VIEW_TYPE_TOP_THREE_NORMAL : VIEW_TYPE_HALL_OF_FAME_NORMAL;
    }

    /**
     * Used for both layouts, so each layout must contain all seven ids, or the binding in the
     * constructor fails.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.leaderboardUser_LL_container) LinearLayout container;
        @BindView(R.id.leaderboardUser_TV_rank) TextView rank;
        @BindView(R.id.leaderboardUser_IV_profpic) ImageView profpic;
        @BindView(R.id.leaderboardUser_RL_profpicContainer) RelativeLayout profpicContainer;
        @BindView(R.id.leaderboardUser_TV_points) TextView points;
        @BindView(R.id.leaderboardUser_TV_name) TextView name;
        @BindView(R.id.leaderboardUser_TV_level) TextView level;

        public BaseViewHolder(View rowView){
            super(rowView);
            // Fills the seven fields above from rowView through the matching view binding.
            ButterKnife.bind(this,rowView);
        }
    }

    public class HighLightedViewHolder extends BaseViewHolder{

        public HighLightedViewHolder(View rowView){
            super(rowView);
            // The background is set once, at creation. Highlighted rows have their own view types,
            // so RecyclerView only reuses this holder for other highlighted rows and the colour
            // never spreads to normal rows.
            this.container.setBackgroundResource(R.color.leaderboard_highlight);
        }

    }
}
