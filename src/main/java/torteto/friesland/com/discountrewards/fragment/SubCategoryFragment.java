/*
 * Lets the user pick one sub-category and returns the choice to the calling activity as a result.
 * onViewCreated builds a list whose position 0 is a synthetic "all" entry, followed by the
 * sub-categories passed in as a Parcelable array. It marks the preselected position and hands the
 * list to SubCategoryAdapter. lastPosition is shared by the item tap listener, which moves the
 * chosen mark, and the choose button, which returns that position with the item's id and name. The
 * back button returns RESULT_CANCELED.
 */
package torteto.friesland.com.discountrewards.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.discountrewards.activity.DiscountRewardsActivity;
import torteto.friesland.com.discountrewards.activity.SubCategoryActivity;
import torteto.friesland.com.discountrewards.recycler.IHolderOnClick;
import torteto.friesland.com.discountrewards.recycler.SubCategoryAdapter;
import torteto.friesland.com.model.dicountrewards.SubCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubCategoryFragment extends Fragment {

    @BindView(R.id.recycler_sub_category)
    RecyclerView recyclerSub;
    @BindView(R.id.btn_choose)
    View btnChoose;
    @BindView(R.id.btn_back)
    View btnBack;

    /**
     * Index into the list including the "all" entry, so 0 means "all" and n means the n-th
     * received sub-category.
     */
    private int lastPosition = 0;
    private SubCategoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getInt yields 0 when the key is missing, which selects "all".
        int subCategorySelected = getArguments().getInt(SubCategoryActivity.INTENT_SUB_CATEGORY_SELECTED);
        lastPosition = subCategorySelected;

        // The array must be present; a missing key gives null and the loop below would fail on its
        // length.
        Parcelable[] parcelableArray = getArguments().getParcelableArray(SubCategoryActivity.INTENT_ARRAY_SUB_CATEGORIES);

        final List<SubCategory> subCategoryList = new ArrayList<>();
        SubCategory subCategoryAll = new SubCategory(new JSONObject());
        subCategoryAll.setName(getString(R.string.all_categories));
        subCategoryAll.setId("all");
        // A chosen value of 1 marks an item as selected; the tap listener uses -1 to unmark.
        if (subCategorySelected == 0) subCategoryAll.setChoosen(1);
        subCategoryList.add(subCategoryAll);
        // Position 0 is the "all" entry, so the received items are shifted by one
        for (int i = 0; i < parcelableArray.length; i++) {
            SubCategory subCategory = (SubCategory) parcelableArray[i];
            // A selected value of 3 marks array index 2, which lands at list position 3.
            if (i == subCategorySelected - 1) subCategory.setChoosen(1);
            subCategoryList.add(subCategory);
        }

        recyclerSub.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SubCategoryAdapter(subCategoryList);
        adapter.setSubCategoryIHolderOnClick(new IHolderOnClick<SubCategory>() {
            @Override
            public void onClick(SubCategory item, int idResource, int position) {
                // The previous mark is cleared first, so tapping the already chosen item clears
                // and then sets it again, leaving it marked.
                subCategoryList.get(lastPosition).setChoosen(-1);
                subCategoryList.get(position).setChoosen(1);
                lastPosition = position;
                // A full refresh redraws both the old and the new item.
                adapter.notifyDataSetChanged();
            }
        });

        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result carries the position plus the id and name of the item at it; choosing
                // "all" returns the id "all".
                getActivity().setResult(Activity.RESULT_OK, new Intent()
                        .putExtra(SubCategoryActivity.INTENT_SUB_CATEGORY_SELECTED, lastPosition)
                        .putExtra(DiscountRewardsActivity.INTENT_CATEGORY_ID, adapter.getItemAtPosition(lastPosition).getId())
                        .putExtra(DiscountRewardsActivity.INTENT_CATEGORY_TITLE, adapter.getItemAtPosition(lastPosition).getName()));
                getActivity().finish();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });

        // The adapter is attached after its click listener is set.
        recyclerSub.setAdapter(adapter);
    }
}
