/*
 * Lists in-app content items as article rows in a RecyclerView and opens a detail screen when a
 * row is tapped. Binding fills each row's thumbnail, title, excerpt and posting text from the item
 * at that position. The click handler in each holder reads its item from the same list and sends
 * it to InAppContentDetailActivity as a JSON string.
 */
package torteto.friesland.com.home.article;

import android.content.Context;
import android.content.Intent;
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
import com.google.gson.Gson;

import torteto.friesland.com.model.content.ContentInAppContent;

import java.util.List;

class InAppContentAdapter extends RecyclerView.Adapter<InAppContentAdapter.ViewHolder> {
    private List<ContentInAppContent> mInAppContents;
    private Context mContext;

    /**
     * Keeps the given list as is. Whoever changes it must notify this adapter so that getItemCount
     * and the click lookups stay in step with it.
     */
    InAppContentAdapter(List<ContentInAppContent> inAppContents, Context context) {
        mInAppContents = inAppContents;
        mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.article_IV_thumbnail)
        ImageView mThumbnail;

        @BindView(R.id.article_TV_title)
        TextView mTitle;

        @BindView(R.id.article_TV_excerpt)
        TextView mExcerpt;

        @BindView(R.id.feed_TV_timeAgo)
        TextView mTimeAgo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Context context = view.getContext();
                    // Reads the item when the row is clicked instead of capturing it at bind time,
                    // so a recycled holder opens the item it currently shows.
                    ContentInAppContent articleContent = mInAppContents.get(getLayoutPosition());

                    // start the activity
                    Intent articleContentDetailIntent = new Intent(context, InAppContentDetailActivity.class);
                    Gson gson = new Gson();
                    // Serialized to a JSON string with Gson and stored under the extra key that
                    // InAppContentDetailActivity declares.
                    String gsonObject = gson.toJson(articleContent);
                    articleContentDetailIntent.putExtra(InAppContentDetailActivity.INAPP_CONTENT_JSON_OBJECT, gsonObject);
                    context.startActivity(articleContentDetailIntent);
                }
            });
        }
    }

    @Override
    public InAppContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
        return new InAppContentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InAppContentAdapter.ViewHolder holder, int position) {
        ContentInAppContent inAppContent = mInAppContents.get(position);

        Glide.with(holder.mThumbnail.getContext())
                .load(inAppContent.getImage())
                .into(holder.mThumbnail);

        holder.mTitle.setText(inAppContent.getTitle());
        holder.mExcerpt.setText(inAppContent.getExcerpt());

        // The label text is joined directly to the formatted date, so any space between them has
        // to come from the string resource.
        String postedText = holder.mTimeAgo.getContext().getString(R.string.article_posted_on) + inAppContent.getFormattedCreatedAt();
        holder.mTimeAgo.setText(postedText);
    }

    @Override
    public int getItemCount() {
        return mInAppContents.size();
    }
}
