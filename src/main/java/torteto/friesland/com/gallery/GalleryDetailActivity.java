/*
 * Hosts the photo list of one contest. It reads the contest id, name and hashtag from the starting
 * intent and shows the name as the toolbar title. It then places a GalleryDetailFragment for that
 * id in the container. The hashtag stays in the intent and is read back through
 * getPhotoContestHashtag.
 */
package torteto.friesland.com.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;

/**
 * All photos of one photo contest. GalleryAdapter starts it with the contest's id, name and
 * hashtag.
 */
public class GalleryDetailActivity extends TortetoBaseActivity {

    /**
     * Keys of the starting intent's extras; the caller must put its values under these exact
     * strings.
     */
    public static final String EXTRA_CONTEST_ID = "frisomoments.extra_contest_id";
    public static final String EXTRA_CONTEST_NAME = "frisomoments.extra_contest_name";
    public static final String EXTRA_CONTEST_HASHTAG = "frisomoments.extra_contest_hashtag";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_CONTEST_NAME));

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and a second replace would rebuild it. A missing id
        // extra arrives as 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragment,
                            GalleryDetailFragment.newInstance(getIntent().getLongExtra(EXTRA_CONTEST_ID, 0L)))
                    .commit();
        }
    }

    public String getPhotoContestHashtag() {
        return getIntent().getStringExtra(EXTRA_CONTEST_HASHTAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen, returning to whatever activity is below it, instead of
        // navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
