/*
 * Wraps an inflated search layout as a compound view with a text field, a search button and a
 * clear button. Pressing Enter in the field or tapping the search button hands the current text to
 * the single registered OnSearchListener. A text watcher shows the clear button only while the
 * field holds text. The listener is read when each event arrives, so it can be set or replaced
 * after construction, and while it is null searches are ignored.
 */
package torteto.friesland.com.discountrewards.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.friesland.torteto.R;

public class SearchBox extends LinearLayout {

    private OnSearchListener onSearchListener;
    private EditText etSearch;
    private View btnSearch;
    private View btnClear;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.view_search_box, this);

        btnClear  = view.findViewById(R.id.btn_clear);
        btnSearch = view.findViewById(R.id.btn_search);
        etSearch  = (EditText) view.findViewById(R.id.et_search);

        // Clearing the text fires the text watcher below, which then hides this button again.
        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        etSearch.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean value = false;
                // Only the key-down half of Enter counts, so one press searches once and not again
                // on key-up. The event is consumed only when a listener exists; with none,
                // returning false lets the field handle Enter as usual.
                if((event.getAction() == KeyEvent.ACTION_DOWN) &&
                       (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if(onSearchListener != null) {
                        onSearchListener.onSearch(getTextSearch());
                        value = true;
                    }
                }
                return value;
            }
        });

        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSearchListener != null) {
                    onSearchListener.onSearch(getTextSearch());
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the whole text after each edit; for example, typing "a" shows
                // the button and deleting it hides the button again.
                if(!getTextSearch().equals(""))
                    btnClear.setVisibility(View.VISIBLE);
                else
                    btnClear.setVisibility(View.GONE);
            }
        });

    }

    public void setOnSearchListener(OnSearchListener onSearchListener){
        this.onSearchListener = onSearchListener;
    }

    public String getTextSearch() {
        return etSearch.getText().toString();
    }

    /**
     * The cursor goes after the new text, so "milk" puts it at index 4. The value must not be
     * null, because its length sets the cursor. Setting the text also runs the watcher, which
     * updates the clear button.
     */
    public void setTextSearch(String value) {
        etSearch.setText(value);
        etSearch.requestFocus();
        etSearch.setSelection(value.length());
    }

    public interface OnSearchListener{
        void onSearch(String text);
    }



}
