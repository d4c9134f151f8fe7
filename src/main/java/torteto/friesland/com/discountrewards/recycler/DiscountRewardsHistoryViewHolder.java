/*
 * Formats one redemption history entry: the reward name, the redemption code spaced out character
 * by character, and a creation timestamp split into a date line and a time line.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.model.dicountrewards.DiscountRewardsHistory;

import java.text.DateFormatSymbols;

/**
 * Holder type for discount rewards
 */

class DiscountRewardsHistoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_kode)
    TextView textCode;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_time)
    TextView textTime;

    DiscountRewardsHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void onBind(final DiscountRewardsHistory discountRewards) {
        textName.setText(discountRewards.getRewardName());
        String redemptionCode = discountRewards.getRedemptionCode();
        String redemptionCodeResult = "";
        // Each character is preceded by a space, so code AB1 becomes " A B 1". The extra space
        // added below gives two leading spaces.
        for (int i = 0; i < redemptionCode.length(); i++) {
            redemptionCodeResult = redemptionCodeResult + " " + redemptionCode.charAt(i);
        }
        textCode.setText(" " + redemptionCodeResult);
        // Parsing is positional: characters 0-3 are the year, 5-6 the month, 8-9 the day, 11-12
        // the hour and 14-15 the minute. The string needs at least 16 characters in that layout,
        // or substring throws.
        String date = discountRewards.getCreatedAt();
        String year = date.substring(0, 4);
        // Month digits 03 give index 2, which is the third full month name in the default locale.
        String month = new DateFormatSymbols().getMonths()[Integer.parseInt(date.substring(5, 7)) - 1];
        String dateS = date.substring(8, 10);
        String hour = date.substring(11, 13);
        String minute = date.substring(14, 16);

        textDate.setText(dateS + " " + month + " " + year);
        textTime.setText(hour + "." + minute);
    }
}
