/*
 * Shows one form node of a survey as a page: it reads the node id, question text and form
 * definition from its arguments, shows a spinner, date field, number field or text box according
 * to the form type, and writes each answer into the activity's shared answer map under the key
 * nodeName.formName. Next pushes the current node onto the activity's node history and walks the
 * survey graph from this node's next node id. On that walk, decision nodes are resolved against
 * the stored answers, form nodes move the pager, and an end node posts all answers to the server.
 * Back pops the history to return to the previous form. The answer map, node history, node lists
 * and pager all live in SurveyActivity, so each step casts getActivity() to it and needs the
 * fragment attached.
 */
package torteto.friesland.com.action.survey;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import torteto.friesland.com.model.Achievement;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.User;
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.survey.SurveyFormOption;
import torteto.friesland.com.model.content.survey.SurveyNode;
import torteto.friesland.com.model.content.survey.SurveyNodeDecision;
import torteto.friesland.com.model.content.survey.SurveyNodeDecisionCondition;
import torteto.friesland.com.model.content.survey.SurveyNodeForm;
import torteto.friesland.com.popup.ActionCompletionPopup;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Permet de gérer les formulaires que l'utilisateur voit pendant la fonctionnalité Survey
 */

public class SurveyNodeFormFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView; the form travels as its
     * JSON string and is rebuilt with Gson.
     */
    public static final String SURVEY_FORM_NODE_NAME = "frisomoments.survey_form_node_name";
    public static final String SURVEY_FORM_INQUIRY   = "frisomoments.survey_form_inquiry";
    public static final String SURVEY_FORM_JSON      = "frisomoments.survey_form_json";

    /**
     * Filled from the arguments in onCreateView; mNodeName is both the prefix of every answer key
     * and the id matched against the activity's node lists.
     */
    String   mNodeName          = "";
    String   mInquiry           = "";
    SurveyNodeForm mSurveyNodeForm = new SurveyNodeForm();
    /**
     * Built in setupProgressDialog once the view exists; shown during the end-of-survey post and
     * dismissed by whichever response listener runs.
     */
    ProgressDialog mProgressDialog;

    @BindView(R.id.surveyForm_TV_inquiry)
    TextView mInquiryTV;

    @BindView(R.id.surveyForm_Spinner)
    Spinner mSpinner;

    @BindView(R.id.surveyForm_EditText)
    EditText mEditText;

    @BindView(R.id.survey_Button_back)
    Button mBackButton;

    @BindView(R.id.survey_Button_next)
    Button mNextButton;


    /**
     * After moving on there is a page to return to, so the back button is shown even if
     * hideBackIfFirst hid it.
     */
    @OnClick(R.id.survey_Button_next)
    void onNextClicked() {
        gotoNextNode();
        mBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the last node pushed by gotoNextNode; the entry is removed only after
     * gotoNodeName has moved the pager. The history must not be empty here, since get(size - 1) on
     * an empty list throws.
     */
    @OnClick(R.id.survey_Button_back)
    void onBackClicked() {
        SurveyActivity activity = (SurveyActivity) getActivity();
        List<String> nodeHistory = activity.getNodeHistory();
        String previousNode = nodeHistory.get(nodeHistory.size() - 1);
        gotoNodeName(previousNode);
        nodeHistory.remove(nodeHistory.size() - 1);
    }

    /**
     * Packs the node id, question text and form JSON into a Bundle so the framework can recreate
     * the fragment with the same arguments; SurveyNodePagerAdapter calls this for each form page.
     */
    public static SurveyNodeFormFragment newInstance(String nodeName, String inquiry, SurveyNodeForm surveyNodeForm) {
        Bundle args = new Bundle();
        args.putString(SURVEY_FORM_NODE_NAME, nodeName);
        args.putString(SURVEY_FORM_INQUIRY, inquiry);
        args.putString(SURVEY_FORM_JSON, surveyNodeForm.getJson());
        SurveyNodeFormFragment fragment = new SurveyNodeFormFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_form, container, false);
        ButterKnife.bind(this, view);

        Gson gson = new Gson();
        mNodeName = getArguments().getString(SURVEY_FORM_NODE_NAME);
        mInquiry = getArguments().getString(SURVEY_FORM_INQUIRY);
        // The form is rebuilt before setupViewForm, which switches on its type.
        mSurveyNodeForm = gson.fromJson(getArguments().getString(SURVEY_FORM_JSON), SurveyNodeForm.class);

        // Must run after ButterKnife.bind, because it configures the bound views.
        setupViewForm();
        setupProgressDialog();

        return view;
    }

    /**
     * The dialog is indeterminate and not cancelable, so the back key cannot dismiss it while the
     * completion request is pending.
     */
    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getResources().getString(R.string.global_progress_dialog_please_wait));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
    }

    /**
     * Used by the number and text fields when they lose focus, to close the soft keyboard attached
     * to that view's window.
     */
    public void hideKeyboard( View view ){
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow( view.getWindowToken(), 0 );
    }

    /**
     * The pager sets this hint when a page becomes the current one, so the first-form check reruns
     * each time this page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            hideBackIfFirst();
        }
    }

    /**
     * Compares this node with the first entry of the activity's form nodes; on the first form
     * there is no earlier form to go back to, so back is hidden. It never shows the button again;
     * onNextClicked does that.
     */
    private void hideBackIfFirst() {
        boolean isFirstFragment = false;
        SurveyActivity activity = (SurveyActivity) getActivity();

        // Check index de la node en cours
        Log.d("###", "onCreateView: " + mNodeName + " | VS | " + activity.getFormSurveyNodes().get(0).getId());
        if (activity.getFormSurveyNodes().get(0).getId().equals(mNodeName)) {
            isFirstFragment = true;
        }

        if (isFirstFragment) {
            mBackButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the id of the next node for the first decision whose conditions all match the stored
     * answers, or an empty string when none matches. Conditions are joined by AND: isThisTheOne
     * starts true and turns false at the first mismatch, so two EQUAL_TO conditions where only one
     * matches leave it false. Operands other than EQUAL_TO are skipped, and a decision with no
     * conditions matches at once.
     */
    private String calculateNextNode(HashMap<String, String> answerMap, List<SurveyNodeDecision> decisions) {
        SurveyActivity activity = (SurveyActivity) getActivity();

        // For each decision and condition, check if the user's answers are matching
        for (int i = 0; i < decisions.size(); i++) {
            SurveyNodeDecision decision = decisions.get(i);
            boolean isThisTheOne = true;
            for (int j = 0; j < decision.getSurveyNodeDecisionConditions().size(); j++) {
                SurveyNodeDecisionCondition condition = decision.getSurveyNodeDecisionConditions().get(j);
                switch (condition.getOperand()) {
                    case SurveyNodeDecisionCondition.EQUAL_TO:
                        // Answer keys are nodeName.formName, as written by the listeners in
                        // setupViewForm, so a condition's source is looked up under that form.
                        String answer = answerMap.get(condition.getSource());
                        boolean result = answer.equals(condition.getValue()); // Compare with operand
                        if (isThisTheOne && result) {
                            isThisTheOne = true;
                        } else {
                            isThisTheOne = false;
                        }
                    break;
                }
            }

            if (isThisTheOne) { // Next node found
                Log.d("###", "Next node: " + decision.getNextNodeId());
                // Find the node from the node name
                List<SurveyNode> surveyNodes = activity.getContentSurvey().getData();
                // The next id is returned only if it exists in the full node list; otherwise the
                // loop moves on to the following decision.
                for (int m = 0; m < surveyNodes.size(); m++) {
                    SurveyNode surveyNode = surveyNodes.get(m);
                    if (decision.getNextNodeId().equals(surveyNode.getId())) {
                        return surveyNode.getId();
                    }
                }
            }
        }
        // With an empty id, gotoNodeName finds no node and switches on a default-constructed
        // SurveyNode.
        return "";
    }


    /**
     * Looks up this node's next node id in the form node list, pushes this node onto the history,
     * then follows the graph from that id. If this node is not in the list, nextNodeName stays
     * empty.
     */
    private void gotoNextNode() {
        SurveyActivity activity = (SurveyActivity) getActivity();
        List<SurveyNode> formNodes = activity.getFormSurveyNodes();
        String nextNodeName = "";
        for (int i = 0; i < formNodes.size(); i++) {
            if (mNodeName.equals(formNodes.get(i).getId())) {
                nextNodeName = formNodes.get(i).getNextNodeId();
            }
        }

        // Remember node name
        List<String> nodeHistory = activity.getNodeHistory();
        nodeHistory.add(mNodeName);
        activity.setNodeHistory(nodeHistory);

        gotoNodeName(nextNodeName);
    }

    /**
     * Resolves an id to a node in the full survey list and acts on its type. End posts the
     * answers. Decision is resolved from the stored answers and followed by recursion, so chains
     * of decisions are walked until a form or end node is reached. Form moves the pager to that
     * form's page. Form pages are looked up in the form-only list, because the pager builds its
     * pages from that list.
     */
    private void gotoNodeName(String nextNodeName) {

        SurveyActivity activity = (SurveyActivity) getActivity();
        List<SurveyNode> formNodes = activity.getFormSurveyNodes();

        // Get next node from full node list
        SurveyNode nextSurveyNode = new SurveyNode();

        List<SurveyNode> allNodes = activity.getContentSurvey().getData();
        for (int i = 0; i < allNodes.size(); i++) {
            // There is no break, so if ids repeat the last match wins.
            if (nextNodeName.equals(allNodes.get(i).getId())) {
                nextSurveyNode = allNodes.get(i);
            }
        }

        switch (nextSurveyNode.getType()) {
            case SurveyNode.NODE_TYPE_END:
                postSurveyDataForAchievement();
            break;
            case SurveyNode.NODE_TYPE_DECISION:
                gotoNodeName(calculateNextNode(activity.getAnswerStorage(), nextSurveyNode.getSurveyNodeDecisions()));
            break;
            case SurveyNode.NODE_TYPE_FORM:
                // With page 0 as the start screen, form index 0 maps to page 1 and index 2 to page
                // 3, as SurveyNodePagerAdapter lays them out.
                for (int i = 0; i < formNodes.size(); i++) {
                    if (formNodes.get(i).getId().equals(nextSurveyNode.getId())) {
                        // Page index is shifted by one for the start screen
                        activity.movePageToIndex(i + 2 - 1);
                    }
                }
                break;
        }
    }

    /**
     * Shows the question and configures one input according to the form type. Each variant writes
     * its answer under nodeName.formName in the activity's answer map and enables next only once a
     * value is present. A type matching no case leaves every input as the layout defines it.
     */
    private void setupViewForm() {
        // Display question given by API
        mInquiryTV.setText(mInquiry);

        // Declared final so the anonymous listeners below can capture it.
        final SurveyActivity activity = (SurveyActivity) getActivity();

        // Determine what component to use and how to use them
        switch (mSurveyNodeForm.getType()) {
            case SurveyNodeForm.TYPE_DROPDOWN:
                mSpinner.setVisibility(View.VISIBLE);

                // Setup the Adapter to populate the items
                ArrayList<String> options = new ArrayList<String>();
                // The form label goes at position 0 as a prompt, so spinner positions run one
                // ahead of option indices.
                options.add(mSurveyNodeForm.getLabel());
                for (int i = 0; i < mSurveyNodeForm.getSurveyFormOptions().size(); i++) {
                    options.add(mSurveyNodeForm.getSurveyFormOptions().get(i).getLabel());
                }

                ArrayAdapter<String> spinnerAdapter = new SurveySpinnerAdapter(getActivity(),
                        android.R.layout.simple_spinner_item, options);

                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinner.setAdapter(spinnerAdapter);
                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position 0 is the prompt: it disables next and stores nothing. Otherwise
                        // option position - 1 is stored, so position 2 stores the second option.
                        // The stored value is the option's value, not its label, and decision
                        // conditions compare against that value.
                        if (position != 0) {
                            HashMap<String, String> map = activity.getAnswerStorage();
                            String key = mNodeName + "." + mSurveyNodeForm.getName();
                            String value = mSurveyNodeForm.getSurveyFormOptions().get(position - 1).getValue();
                            Log.d("###", "onItemClick: Filling " + key + " with " + value);

                            map.put(key, value);
                            activity.setAnswerStorage(map);

                            mNextButton.setEnabled(true);
                        } else {
                            mNextButton.setEnabled(false);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            break;

            // Date answers reach the field only through the picker.
            case SurveyNodeForm.TYPE_DATE:
                mEditText.setHint(mSurveyNodeForm.getLabel());
                mEditText.setVisibility(View.VISIBLE);
                mEditText.requestFocus();
                mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            // Display DatePicker
                            Calendar startingDate = GregorianCalendar.getInstance();

                            // The picker opens on the current date.
                            DatePickerDialog dpd = DatePickerDialog.newInstance(
                                    new DatePickerDialog.OnDateSetListener() {
                                        // Writes the date as year-MM-dd with zero padding;
                                        // monthOfYear is zero-based, so monthOfYear 8 and
                                        // dayOfMonth 3 become 09 and 03.
                                        @Override
                                        public void onDateSet(DatePickerDialog view,
                                                              int year, int monthOfYear, int dayOfMonth) {
                                            // Update EditText text and answer storage
                                            mEditText.setText(
                                                    String.valueOf(year) + "-" +
                                                            String.format("%02d", (monthOfYear + 1)) + "-" +
                                                            String.format("%02d", dayOfMonth));

                                            HashMap<String, String> map = activity.getAnswerStorage();
                                            Log.d("###", "onItemClick: Filling " + mNodeName + "." + mSurveyNodeForm.getName() + " with " + mEditText.getText().toString());
                                            // The text is read back from the field, so the stored
                                            // answer is the formatted string.
                                            map.put(mNodeName + "." + mSurveyNodeForm.getName(), mEditText.getText().toString());
                                            activity.setAnswerStorage(map);

                                            mNextButton.setEnabled(true);
                                        }
                                    },
                                    startingDate.get(Calendar.YEAR),
                                    startingDate.get(Calendar.MONTH),
                                    startingDate.get(Calendar.DAY_OF_MONTH)
                            );
                            dpd.show(getActivity()
                                    .getFragmentManager(), "date_of_birth");
                        }
                    }
                });
                // The field took its focus before the listener above was set, so a tap on it,
                // which then changes no focus, opens the picker as gaining focus does.
                mEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls the focus listener directly with hasFocus true, so each tap opens
                        // a new picker.
                        view.getOnFocusChangeListener().onFocusChange(view, true);
                    }
                });
                break;

            case SurveyNodeForm.TYPE_NUMBER:
                mEditText.setHint(mSurveyNodeForm.getLabel());
                mEditText.setVisibility(View.VISIBLE);
                // Sets only the keyboard type, a numeric keypad with a decimal point; no key
                // listener is added to filter the characters entered.
                mEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Any non-empty text is stored, rewriting the map entry on each edit;
                        // clearing the field disables next but leaves the last stored value in the
                        // map.
                        if (mEditText.getText().toString().length() > 0) {
                            HashMap<String, String> map = activity.getAnswerStorage();
                            Log.d("###", "onItemClick: Filling " + mNodeName + "." + mSurveyNodeForm.getName() + " with " + mEditText.getText().toString());
                            map.put(mNodeName + "." + mSurveyNodeForm.getName(), mEditText.getText().toString());
                            activity.setAnswerStorage(map);

                            mNextButton.setEnabled(true);
                        } else {
                            mNextButton.setEnabled(false);
                        }
                    }
                });
                mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (!hasFocus) {
                            hideKeyboard(view);
                        }
                    }
                });
            break;

            // Handled like the number field, with the default input type.
            case SurveyNodeForm.TYPE_TEXTBOX:
                mEditText.setHint(mSurveyNodeForm.getLabel());
                mEditText.setVisibility(View.VISIBLE);
                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (mEditText.getText().toString().length() > 0) {
                            HashMap<String, String> map = activity.getAnswerStorage();
                            Log.d("###", "onItemClick: Filling " + mNodeName + "." + mSurveyNodeForm.getName() + " with " + mEditText.getText().toString());
                            map.put(mNodeName + "." + mSurveyNodeForm.getName(), mEditText.getText().toString());
                            activity.setAnswerStorage(map);

                            mNextButton.setEnabled(true);
                        } else {
                            mNextButton.setEnabled(false);
                        }
                    }
                });
                mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (!hasFocus) {
                            hideKeyboard(view);
                        }
                    }
                });
            break;
        }
    }

    /**
     * Builds the completion payload as a JSON string from the action id, the survey id and every
     * stored answer, parses it into a JSONObject and posts it to the challenges endpoint with the
     * global headers. The progress dialog stays up until one of the two listeners dismisses it. On
     * success, the response's achievements, user and url are wrapped in a Feed and shown through
     * ActionCompletionPopup.
     */
    private void postSurveyDataForAchievement() {

        mProgressDialog.show();

        String surveyAnswerConstructor = "\"surveyAnswers\": {\n";
        SurveyActivity activity = (SurveyActivity) getActivity();
        // Each pass takes the key by index from keySet().toArray(), so answers appear in the
        // HashMap's iteration order, not the order they were given.
        for (int i = 0; i < activity.getAnswerStorage().size(); i++) {
            // Question -> Answer, escaped so free text cannot break the JSON
            String key = (String) activity.getAnswerStorage().keySet().toArray()[i];
            surveyAnswerConstructor += JSONObject.quote(key) + ": " + JSONObject.quote(activity.getAnswerStorage().get(key));

            // Add coma unless it's the last one
            if (i < activity.getAnswerStorage().size() - 1) {
                // With three answers, commas follow entries 0 and 1 only, so no trailing comma is
                // written.
                surveyAnswerConstructor += ",";
            }
        }
        surveyAnswerConstructor += "}";

        // actionId is written as a bare value and surveyId as a quoted string.
        String jsonConstructor = "{\n" +
            "  \"actionId\": " + activity.getActionId() + ",\n" +
            "  \"surveyId\": \"" + activity.getContentSurvey().getId() + "\",\n  " +
            surveyAnswerConstructor + "\n" +
        "}";

        // If parsing fails, the error is logged and payload stays null; the request is still sent.
        JSONObject payload = null;
        try {
            payload = new JSONObject(jsonConstructor);
        } catch (JSONException e) {
            Log.e("###", "postSurveyDataForAchievement: payload error" + e.getMessage());
            e.printStackTrace();
        }

        JsonObjectRequest surveyCompletionRequest = new JsonObjectRequest(
                Request.Method.POST,
                Config.BASE_URL + "challenges",
                payload,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Dismissed before parsing, so a response that throws JSONException is
                        // only logged and no popup appears.
                        mProgressDialog.dismiss();

                        try {
                            List<Achievement> achievements = new ArrayList<>();
                            JSONArray achievementArray = response.getJSONArray("data");
                            for (int i = 0; i < achievementArray.length(); i++) {
                                Achievement achievement = new Achievement(achievementArray.getJSONObject(i));
                                achievements.add(achievement);
                            }

                            UserActionMetadata userActionMetadata = new UserActionMetadata();
                            userActionMetadata.setContentType("qrCode");
                            userActionMetadata.setContentSurvey(activity.getContentSurvey());

                            Action action = new Action();
                            action.setId(Action.LONG_ACTION_SURVEY);

                            UserAction userAction = new UserAction();
                            // The user object is read from user.user in the response.
                            User user = new User(response.getJSONObject("user").getJSONObject("user"));
                            userAction.setUser(user);
                            userAction.setAction(action);
                            userAction.setUserActionMetadata(userActionMetadata);


                            Feed feed = new Feed();
                            feed.setAchievements(achievements);
                            feed.setUserAction(userAction);
                            feed.setUrl(response.getString("url"));

                            ActionCompletionPopup.show(feed, getActivity());

                        } catch (JSONException e) {
                            Log.e("###", "onResponse: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressDialog.dismiss();
                        // Failed requests go to Config's shared error display.
                        Config.showTortetoRequestError(getActivity(), error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        // Queued on the shared Volley queue; Volley delivers both listeners on the main thread,
        // where the dialog and popup are touched.
        VolleySingleton.getInstance(getActivity()).
                addToRequestQueue(surveyCompletionRequest);

    }

}
