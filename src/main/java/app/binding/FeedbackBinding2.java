/*
 * Keeps a feedback form and a FeedbackViewModel in step in both directions: fifteen LiveData
 * fields of the view model set thirteen radio buttons, the comment text and its error message, and
 * one inverse listener per input view writes the user's edits back into the matching
 * MutableLiveData. Changes are tracked in the dirtyFlags bit set: onFieldChange marks one bit per
 * observed LiveData slot, setViewModel marks bit 15 and invalidateAll sets bit 16. Each of these
 * leads to executeBindings, which takes and clears the flags under a lock and refreshes only the
 * views whose masks meet them. Clicks on the send button and the toolbar back button come back
 * through onCallbackClick with ids 2 and 1, and reach the view model only when one is set. The
 * constructor must finish mapping views and building the click handlers before its closing
 * invalidateAll schedules the first full pass, and that pass also attaches every listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding2.CompoundButtonBindings;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dalletec.posture.R;
import com.dalletec.presentation.commons.BaseAndroidViewModel;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;
import com.dalletec.presentation.ui.feedback.FeedbackViewModel;

/**
 * Implements ClickHandler.Listener so that the two ClickHandler instances built in the constructor
 * can hand clicks back to onCallbackClick, which tells them apart by the integer each handler was
 * created with.
 */
public class FeedbackBinding2 extends FeedbackBinding
        implements ClickHandler.Listener {
    /**
     * Maps view ids to slots 17 to 25 of the array that mapBindings fills. The private constructor
     * then casts those slots into the title TextViews, the three RadioGroups, the card and the
     * image view. For example, rgEvaluation is placed at 18 and passed to the superclass as the
     * first RadioGroup argument.
     */
    public static final SparseIntArray VIEW_INDEXES;
    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.tvEvaluationTitle, 17);
        VIEW_INDEXES.put(R.id.rgEvaluation, 18);
        VIEW_INDEXES.put(R.id.tvOccupationTitle, 19);
        VIEW_INDEXES.put(R.id.rgOccupation, 20);
        VIEW_INDEXES.put(R.id.tvReasonTitle, 21);
        VIEW_INDEXES.put(R.id.rgReason, 22);
        VIEW_INDEXES.put(R.id.tvUploadImageTitle, 23);
        VIEW_INDEXES.put(R.id.cvUpdateImage, 24);
        VIEW_INDEXES.put(R.id.ivUploadImage, 25);
    }
    /**
     * Bits 0 to 14 stand for the observed LiveData slots, bit 15 for the view model itself and bit
     * 16 for a full rebind (see the mapping at the end of the class). The field starts at -1, so
     * every bit is set and hasPendingBindings reports true until the constructor's invalidateAll
     * replaces it with 0x10000. Every read and write of this field happens under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    /**
     * The constructor assigns these from array slots 10 to 14 (options 1 to 5) and 2 to 9 (options
     * 6 to 13), so the numbering in the names does not follow array order.
     */
    public final RadioButton radioOption1;
    public final RadioButton radioOption10;
    public final RadioButton radioOption11;
    public final RadioButton radioOption12;
    public final RadioButton radioOption13;
    public final RadioButton radioOption2;
    public final RadioButton radioOption3;
    public final RadioButton radioOption4;
    public final RadioButton radioOption5;
    public final RadioButton radioOption6;
    public final RadioButton radioOption7;
    public final RadioButton radioOption8;
    public final RadioButton radioOption9;
    /**
     * Click listener for the send button, built with id 2; onCallbackClick case 2 handles it.
     * mCallback11 below is the toolbar back-button listener with id 1.
     */
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback11;
    /**
     * Runs when executeBindings attaches it to messageInput through bindTextChanges. It reads the
     * current text and stores it in the view model's additionalText. When no view model is set, or
     * when additionalText is null, the text is read but dropped.
     */
    public InverseBindingListener commentTextListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String additionalTextValue = ExtendedEditTextView.getContentText(FeedbackBinding2.this.messageInput);
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelFeedbackViewModelAdditionalTextJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<String> _request_variable_1 = feedbackViewModel.additionalText;
                if (_request_variable_1 != null) {
                    FeedbackViewModelFeedbackViewModelAdditionalTextJavaLangObjectNull = true;
                }
                if (FeedbackViewModelFeedbackViewModelAdditionalTextJavaLangObjectNull) {
                    // Writing here makes slot 7 fire onFieldChange, which sets bit 0x80. The next
                    // pass then hands the same text back to messageInput through
                    // setContentIfChanged.
                    _request_variable_1.setValue(additionalTextValue);
                }
            }
        }
    };
    /**
     * Writes radioOption1's checked state into otherOccupationSelected, the LiveData observed in
     * slot 12 (bit 0x1000). The later listeners follow the same null-guarded pattern, each for its
     * own button and field.
     */
    public InverseBindingListener optionOneListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption1IsChecked = radioOption1.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelOtherOccupationSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.otherOccupationSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelOtherOccupationSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelOtherOccupationSelectedJavaLangObjectNull) {
                    // The button's state is written whether it is true or false, so unchecking
                    // option 1 also clears otherOccupationSelected.
                    _request_variable_1.setValue(RadioOption1IsChecked);
                }
            }
        }
    };
    /**
     * Option 2 feeds bugReasonSelected, observed in slot 9 (bit 0x200).
     */
    public InverseBindingListener optionTwoListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption2IsChecked = radioOption2.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelBugReasonSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.bugReasonSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelBugReasonSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelBugReasonSelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption2IsChecked);
                }
            }
        }
    };
    /**
     * Option 3 feeds supportReasonSelected, observed in slot 8 (bit 0x100).
     */
    public InverseBindingListener optionThreeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption3IsChecked = radioOption3.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelSupportReasonSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.supportReasonSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelSupportReasonSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelSupportReasonSelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption3IsChecked);
                }
            }
        }
    };
    /**
     * Option 4 feeds suggestionReasonSelected, observed in slot 10 (bit 0x400).
     */
    public InverseBindingListener optionFourListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption4IsChecked = radioOption4.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelSuggestionReasonSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.suggestionReasonSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelSuggestionReasonSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelSuggestionReasonSelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption4IsChecked);
                }
            }
        }
    };
    /**
     * Option 5 feeds otherReasonSelected, observed in slot 0 (bit 0x1).
     */
    public InverseBindingListener optionFiveListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption5IsChecked = radioOption5.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelOtherReasonSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.otherReasonSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelOtherReasonSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelOtherReasonSelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption5IsChecked);
                }
            }
        }
    };
    /**
     * Option 6 feeds rating1Selected, observed in slot 13 (bit 0x2000). Options 6 to 10 cover
     * rating1 to rating5 in order.
     */
    public InverseBindingListener optionSixListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption6IsChecked = radioOption6.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelRating1SelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.rating1Selected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelRating1SelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelRating1SelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption6IsChecked);
                }
            }
        }
    };
    /**
     * Option 7 feeds rating2Selected, observed in slot 5 (bit 0x20).
     */
    public InverseBindingListener optionSevenListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption7IsChecked = radioOption7.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelRating2SelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.rating2Selected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelRating2SelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelRating2SelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption7IsChecked);
                }
            }
        }
    };
    /**
     * Option 8 feeds rating3Selected, observed in slot 6 (bit 0x40).
     */
    public InverseBindingListener optionEightListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption8IsChecked = radioOption8.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelRating3SelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.rating3Selected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelRating3SelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelRating3SelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption8IsChecked);
                }
            }
        }
    };
    /**
     * Option 9 feeds rating4Selected, observed in slot 3 (bit 0x8).
     */
    public InverseBindingListener optionNineListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption9IsChecked = radioOption9.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelRating4SelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.rating4Selected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelRating4SelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelRating4SelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption9IsChecked);
                }
            }
        }
    };
    /**
     * Option 10 feeds rating5Selected, observed in slot 4 (bit 0x10).
     */
    public InverseBindingListener optionTenListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption10IsChecked = radioOption10.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelRating5SelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.rating5Selected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelRating5SelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelRating5SelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption10IsChecked);
                }
            }
        }
    };
    /**
     * Option 11 feeds physiotherapistSelected, observed in slot 11 (bit 0x800).
     */
    public InverseBindingListener optionElevenListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption11IsChecked = radioOption11.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelPhysiotherapistSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.physiotherapistSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelPhysiotherapistSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelPhysiotherapistSelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption11IsChecked);
                }
            }
        }
    };
    /**
     * Option 12 feeds studentSelected, observed in slot 1 (bit 0x2).
     */
    public InverseBindingListener optionTwelveListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption12IsChecked = radioOption12.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelStudentSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.studentSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelStudentSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelStudentSelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption12IsChecked);
                }
            }
        }
    };
    /**
     * Option 13 feeds physicalEducationSelected, observed in slot 2 (bit 0x4).
     */
    public InverseBindingListener optionThirteenListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean RadioOption13IsChecked = radioOption13.isChecked();
            FeedbackViewModel feedbackViewModel = FeedbackBinding2.this.feedbackViewModel;
            boolean featureTagFeedbackViewModelJavaLangObjectNull = false;
            if (feedbackViewModel != null) {
                featureTagFeedbackViewModelJavaLangObjectNull = true;
            }
            boolean FeedbackViewModelPhysicalEducationSelectedJavaLangObjectNull = false;
            if (featureTagFeedbackViewModelJavaLangObjectNull) {
                final MutableLiveData<Boolean> _request_variable_1 = feedbackViewModel.physicalEducationSelected;
                if (_request_variable_1 != null) {
                    FeedbackViewModelPhysicalEducationSelectedJavaLangObjectNull = true;
                }
                if (FeedbackViewModelPhysicalEducationSelectedJavaLangObjectNull) {
                    _request_variable_1.setValue(RadioOption13IsChecked);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 26-entry array, indexes 0 to 25,
     * using the layout's binding tags and VIEW_INDEXES. The null argument means no included
     * layouts are mapped.
     */
    public FeedbackBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, VIEW_INDEXES));
    }
    /**
     * Casts each array slot to its view type. Slot 1 is the toolbar, 15 is messageInput, 16 is the
     * send button and 0 is the root LinearLayout.
     */
    private FeedbackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed up is the number of LiveData observer slots, 0 to 14, that
        // updateLiveDataRegistration and onFieldChange use. Adding an observed field would need a
        // larger count, a new slot number and a new flag bit.
        super(bindingComponent, root, 15
            , (MaterialButton) bindings[16]
            , (MaterialCardView) bindings[24]
            , (ExtendedEditTextView) bindings[15]
            , (AppCompatImageView) bindings[25]
            , (RadioGroup) bindings[18]
            , (RadioGroup) bindings[20]
            , (RadioGroup) bindings[22]
            , (CustomToolbar) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            );
        // Clears the tags that mapBindings used to find these views, so that other code reading
        // View tags does not see binding markers.
        this.sendButton.setTag(null);
        this.messageInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.radioOption1 = (RadioButton) bindings[10];
        this.radioOption1.setTag(null);
        this.radioOption2 = (RadioButton) bindings[11];
        this.radioOption2.setTag(null);
        this.radioOption3 = (RadioButton) bindings[12];
        this.radioOption3.setTag(null);
        this.radioOption4 = (RadioButton) bindings[13];
        this.radioOption4.setTag(null);
        this.radioOption5 = (RadioButton) bindings[14];
        this.radioOption5.setTag(null);
        // The rating buttons, options 6 to 10, sit at slots 2 to 6 and come before the reason and
        // occupation buttons in the mapped order.
        this.radioOption6 = (RadioButton) bindings[2];
        this.radioOption6.setTag(null);
        this.radioOption7 = (RadioButton) bindings[3];
        this.radioOption7.setTag(null);
        this.radioOption8 = (RadioButton) bindings[4];
        this.radioOption8.setTag(null);
        this.radioOption9 = (RadioButton) bindings[5];
        this.radioOption9.setTag(null);
        this.radioOption10 = (RadioButton) bindings[6];
        this.radioOption10.setTag(null);
        this.radioOption11 = (RadioButton) bindings[7];
        this.radioOption11.setTag(null);
        this.radioOption12 = (RadioButton) bindings[8];
        this.radioOption12.setTag(null);
        this.radioOption13 = (RadioButton) bindings[9];
        this.radioOption13.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // looked up from the root later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback12 = new ClickHandler(this, 2);
        // The 2 and 1 given to the two ClickHandlers match the cases in onCallbackClick: 2 is the
        // send button and 1 is the toolbar back button. Both must exist before the first pass
        // attaches them.
        mCallback11 = new ClickHandler(this, 1);
        // Must come last. It sets bit 16 and requests the first pass, which reads every slot and
        // attaches every listener, and by then all view fields and callbacks are assigned.
        invalidateAll();
    }
    /**
     * Applies pending changes in two phases. It first reads every LiveData whose mask meets the
     * snapshot, registering an observer for each, and then pushes those values into the views
     * under the same masks. For example, if rating2Selected changes, slot 5 sets 0x20; 0x20 &
     * 0x18020 is nonzero, so only slot 5 is read again and only radioOption7 is updated, and the
     * other blocks are skipped.
     */
    @Override
    public void executeBindings() {
        // Takes the flags and clears them in one locked step. Bits that onFieldChange sets while
        // the pass runs are kept for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy, so a setViewModel call during the pass cannot switch view models halfway
        // through it.
        FeedbackViewModel feedbackViewModel = this.feedbackViewModel;
        // These locals default to null or false. With no view model, every radio button is set
        // unchecked and the text and error receive null.
        LiveData<Boolean> feedbackViewModelOtherReasonSelected = null;
        LiveData<Boolean> feedbackViewModelStudentSelected = null;
        LiveData<Boolean> feedbackViewModelPhysicalEducationSelected = null;
        LiveData<Boolean> feedbackViewModelRating4Selected = null;
        String feedbackViewModelErrorMessage = null;
        LiveData<Boolean> feedbackViewModelSupportReasonSelected = null;
        LiveData<Boolean> feedbackViewModelRating5Selected = null;
        LiveData<Boolean> feedbackViewModelRating2Selected = null;
        boolean feedbackViewModelStudentSelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelOtherReasonSelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelPhysicalEducationSelectedAndroidxLifecycleLiveDataGetValue = false;
        LiveData<String> feedbackViewModelAdditionalText = null;
        String feedbackViewModelAdditionalTextAndroidxLifecycleLiveDataGetValue = null;
        LiveData<Boolean> feedbackViewModelBugReasonSelected = null;
        LiveData<Boolean> feedbackViewModelSuggestionReasonSelected = null;
        LiveData<Boolean> feedbackViewModelPhysiotherapistSelected = null;
        LiveData<Boolean> feedbackViewModelRating3Selected = null;
        boolean feedbackViewModelPhysiotherapistSelectedAndroidxLifecycleLiveDataGetValue = false;
        LiveData<Boolean> feedbackViewModelOtherOccupationSelected = null;
        boolean feedbackViewModelOtherOccupationSelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelRating3SelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelBugReasonSelectedAndroidxLifecycleLiveDataGetValue = false;
        LiveData<Boolean> feedbackViewModelRating1Selected = null;
        String feedbackViewModelErrorMessageAndroidxLifecycleLiveDataGetValue = null;
        boolean feedbackViewModelRating5SelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelSupportReasonSelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelRating1SelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelRating4SelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelRating2SelectedAndroidxLifecycleLiveDataGetValue = false;
        boolean feedbackViewModelSuggestionReasonSelectedAndroidxLifecycleLiveDataGetValue = false;

        LiveData<String> errorMessage = null;

        // 0x1ffff covers bits 0 to 16, which holds every defined flag, so this outer block is
        // skipped only when nothing is pending.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each slot's mask is its own bit plus 0x8000 (a new view model) plus 0x10000 (full
            // rebind). Here 0x18001 = 0x10000 | 0x8000 | 0x1, so the block runs when
            // otherReasonSelected, the view model or everything changes.
            if ((dirtyFlags & 0x18001L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.otherReasonSelected
                    feedbackViewModelOtherReasonSelected = feedbackViewModel.otherReasonSelected;
                }
                // Points slot 0's observer at the current LiveData. When that is null, the slot
                // observes nothing, so the LiveData of a replaced view model stops marking this
                // binding dirty.
                updateLiveDataRegistration(0, feedbackViewModelOtherReasonSelected);


                if (feedbackViewModelOtherReasonSelected != null) {
                    // read feedbackViewModel.otherReasonSelected.getValue()
                    feedbackViewModelOtherReasonSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelOtherReasonSelected.getValue());
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.studentSelected
                    feedbackViewModelStudentSelected = feedbackViewModel.studentSelected;
                }
                updateLiveDataRegistration(1, feedbackViewModelStudentSelected);


                if (feedbackViewModelStudentSelected != null) {
                    // read feedbackViewModel.studentSelected.getValue()
                    feedbackViewModelStudentSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelStudentSelected.getValue());
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.physicalEducationSelected
                    feedbackViewModelPhysicalEducationSelected = feedbackViewModel.physicalEducationSelected;
                }
                updateLiveDataRegistration(2, feedbackViewModelPhysicalEducationSelected);


                if (feedbackViewModelPhysicalEducationSelected != null) {
                    // read feedbackViewModel.physicalEducationSelected.getValue()
                    feedbackViewModelPhysicalEducationSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelPhysicalEducationSelected.getValue());
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.rating4Selected
                    feedbackViewModelRating4Selected = feedbackViewModel.rating4Selected;
                }
                updateLiveDataRegistration(3, feedbackViewModelRating4Selected);


                if (feedbackViewModelRating4Selected != null) {
                    // read feedbackViewModel.rating4Selected.getValue()
                    feedbackViewModelRating4SelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelRating4Selected.getValue());
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.rating5Selected
                    feedbackViewModelRating5Selected = feedbackViewModel.rating5Selected;
                }
                updateLiveDataRegistration(4, feedbackViewModelRating5Selected);


                if (feedbackViewModelRating5Selected != null) {
                    // read feedbackViewModel.rating5Selected.getValue()
                    feedbackViewModelRating5SelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelRating5Selected.getValue());
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.rating2Selected
                    feedbackViewModelRating2Selected = feedbackViewModel.rating2Selected;
                }
                updateLiveDataRegistration(5, feedbackViewModelRating2Selected);


                if (feedbackViewModelRating2Selected != null) {
                    // read feedbackViewModel.rating2Selected.getValue()
                    feedbackViewModelRating2SelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelRating2Selected.getValue());
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.rating3Selected
                    feedbackViewModelRating3Selected = feedbackViewModel.rating3Selected;
                }
                updateLiveDataRegistration(6, feedbackViewModelRating3Selected);


                if (feedbackViewModelRating3Selected != null) {
                    // read feedbackViewModel.rating3Selected.getValue()
                    feedbackViewModelRating3SelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelRating3Selected.getValue());
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.additionalText
                    feedbackViewModelAdditionalText = feedbackViewModel.additionalText;
                }
                updateLiveDataRegistration(7, feedbackViewModelAdditionalText);


                // additionalText is a String and is not unboxed, so a null value reaches
                // setContentIfChanged as null.
                if (feedbackViewModelAdditionalText != null) {
                    // read feedbackViewModel.additionalText.getValue()
                    feedbackViewModelAdditionalTextAndroidxLifecycleLiveDataGetValue = feedbackViewModelAdditionalText.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.supportReasonSelected
                    feedbackViewModelSupportReasonSelected = feedbackViewModel.supportReasonSelected;
                }
                updateLiveDataRegistration(8, feedbackViewModelSupportReasonSelected);


                if (feedbackViewModelSupportReasonSelected != null) {
                    // read feedbackViewModel.supportReasonSelected.getValue()
                    feedbackViewModelSupportReasonSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelSupportReasonSelected.getValue());
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.bugReasonSelected
                    feedbackViewModelBugReasonSelected = feedbackViewModel.bugReasonSelected;
                }
                updateLiveDataRegistration(9, feedbackViewModelBugReasonSelected);


                if (feedbackViewModelBugReasonSelected != null) {
                    // read feedbackViewModel.bugReasonSelected.getValue()
                    feedbackViewModelBugReasonSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelBugReasonSelected.getValue());
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.suggestionReasonSelected
                    feedbackViewModelSuggestionReasonSelected = feedbackViewModel.suggestionReasonSelected;
                }
                updateLiveDataRegistration(10, feedbackViewModelSuggestionReasonSelected);


                if (feedbackViewModelSuggestionReasonSelected != null) {
                    // read feedbackViewModel.suggestionReasonSelected.getValue()
                    feedbackViewModelSuggestionReasonSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelSuggestionReasonSelected.getValue());
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.physiotherapistSelected
                    feedbackViewModelPhysiotherapistSelected = feedbackViewModel.physiotherapistSelected;
                }
                updateLiveDataRegistration(11, feedbackViewModelPhysiotherapistSelected);


                if (feedbackViewModelPhysiotherapistSelected != null) {
                    // read feedbackViewModel.physiotherapistSelected.getValue()
                    feedbackViewModelPhysiotherapistSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelPhysiotherapistSelected.getValue());
                }
            }
            // 0x19000 = 0x10000 | 0x8000 | 0x1000, the mask for slot 12, otherOccupationSelected.
            if ((dirtyFlags & 0x19000L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.otherOccupationSelected
                    feedbackViewModelOtherOccupationSelected = feedbackViewModel.otherOccupationSelected;
                }
                updateLiveDataRegistration(12, feedbackViewModelOtherOccupationSelected);


                if (feedbackViewModelOtherOccupationSelected != null) {
                    // read feedbackViewModel.otherOccupationSelected.getValue()
                    feedbackViewModelOtherOccupationSelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelOtherOccupationSelected.getValue());
                }
            }
            // 0x1a000 = 0x10000 | 0x8000 | 0x2000, the mask for slot 13, rating1Selected.
            if ((dirtyFlags & 0x1a000L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.rating1Selected
                    feedbackViewModelRating1Selected = feedbackViewModel.rating1Selected;
                }
                updateLiveDataRegistration(13, feedbackViewModelRating1Selected);


                if (feedbackViewModelRating1Selected != null) {
                    // read feedbackViewModel.rating1Selected.getValue()
                    feedbackViewModelRating1SelectedAndroidxLifecycleLiveDataGetValue = ViewDataBinding.safeUnbox(feedbackViewModelRating1Selected.getValue());
                }
            }
            // 0x1c000 = 0x10000 | 0x8000 | 0x4000, the mask for slot 14, errorMessage. It is the
            // only slot typed as plain LiveData, since no inverse listener writes it.
            if ((dirtyFlags & 0x1c000L) != 0) {

                if (feedbackViewModel != null) {
                    // read feedbackViewModel.errorMessage
                    errorMessage = feedbackViewModel.errorMessage;
                }
                updateLiveDataRegistration(14, errorMessage);


                if (errorMessage != null) {
                    // read feedbackViewModel.errorMessage.getValue()
                    feedbackViewModelErrorMessage = errorMessage.getValue();
                }


                // The error text is copied into a second local, which the apply phase below passes
                // to messageInput.
                feedbackViewModelErrorMessageAndroidxLifecycleLiveDataGetValue = feedbackViewModelErrorMessage;
            }
        }
        // Only a full rebind (bit 16) attaches listeners, and setViewModel does not set that bit.
        // The listeners read this.feedbackViewModel each time they fire, so they still reach a
        // view model that was set later.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.sendButton.setOnClickListener(this.mCallback12);
            ExtendedEditTextView.bindTextChanges(this.messageInput, commentTextListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption1, null, this.optionOneListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption2, null, this.optionTwoListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption3, null, this.optionThreeListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption4, null, this.optionFourListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption5, null, this.optionFiveListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption6, null, this.optionSixListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption7, null, this.optionSevenListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption8, null, this.optionEightListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption9, null, this.optionNineListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption10, null, this.optionTenListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption11, null, this.optionElevenListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption12, null, this.optionTwelveListener);
            CompoundButtonBindings.bindCheckedChange(this.radioOption13, null, this.optionThirteenListener);
            // The toolbar back button uses mCallback11, which routes to case 1 in onCallbackClick.
            this.toolbar.setOnBackButtonClick(mCallback11);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // Uses the same mask as the additionalText read block above. This is how text written
            // by commentTextListener, or set by the view model, reaches messageInput.
            ExtendedEditTextView.setContentIfChanged(this.messageInput, feedbackViewModelAdditionalTextAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // Passed on even when it is null, which is the value whenever errorMessage or the view
            // model is null.
            this.messageInput.setErrorMessage(feedbackViewModelErrorMessageAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // Option 1 shows otherOccupationSelected. The apply blocks follow the listener mapping
            // above rather than the slot order, and each block reuses the mask of the read block
            // that filled its value.
            CompoundButtonBindings.setCheckedSafely(this.radioOption1, feedbackViewModelOtherOccupationSelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption2, feedbackViewModelBugReasonSelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption3, feedbackViewModelSupportReasonSelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption4, feedbackViewModelSuggestionReasonSelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption5, feedbackViewModelOtherReasonSelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption6, feedbackViewModelRating1SelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption7, feedbackViewModelRating2SelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption8, feedbackViewModelRating3SelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption9, feedbackViewModelRating4SelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption10, feedbackViewModelRating5SelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption11, feedbackViewModelPhysiotherapistSelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption12, feedbackViewModelStudentSelectedAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            CompoundButtonBindings.setCheckedSafely(this.radioOption13, feedbackViewModelPhysicalEducationSelectedAndroidxLifecycleLiveDataGetValue);
        }
    }
    /**
     * Reports true when any flag is set, including the -1 that dirtyFlags holds before the
     * constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces the flags instead of adding to them. No pending update is lost, because bit 16 is
     * part of every mask, so every read, apply and listener block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10000L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration and equals the flag bit it
        // sets. The cast must match the type observed in that slot: slot 14 is a plain LiveData,
        // the rest are MutableLiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackViewModelOtherReasonSelected((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFeedbackViewModelStudentSelected((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeFeedbackViewModelPhysicalEducationSelected((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeFeedbackViewModelRating4Selected((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeFeedbackViewModelRating5Selected((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeFeedbackViewModelRating2Selected((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeFeedbackViewModelRating3Selected((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeFeedbackViewModelAdditionalText((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeFeedbackViewModelSupportReasonSelected((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeFeedbackViewModelBugReasonSelected((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeFeedbackViewModelSuggestionReasonSelected((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeFeedbackViewModelPhysiotherapistSelected((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeFeedbackViewModelOtherOccupationSelected((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeFeedbackViewModelRating1Selected((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeFeedbackViewModelErrorMessage((LiveData<String>) object, fieldId);
        }
        // A slot outside 0 to 14 marks nothing and returns false, so no rebind is requested for
        // it.
        return false;
    }
    /**
     * LiveData changes arrive with field id 0. Any other id is ignored and returns false. For id 0
     * the method sets bit 0x1 and returns true, and a true result leads to a rebind that re-reads
     * slot 0 and updates radioOption5. The handlers below differ only in the bit they set.
     */
    private boolean onChangeFeedbackViewModelOtherReasonSelected(MutableLiveData<Boolean> FeedbackViewModelOtherReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which drives radioOption12 from studentSelected on the next pass.
     */
    private boolean onChangeFeedbackViewModelStudentSelected(MutableLiveData<Boolean> FeedbackViewModelStudentSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which drives radioOption13 from physicalEducationSelected.
     */
    private boolean onChangeFeedbackViewModelPhysicalEducationSelected(MutableLiveData<Boolean> FeedbackViewModelPhysicalEducationSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which drives radioOption9 from rating4Selected.
     */
    private boolean onChangeFeedbackViewModelRating4Selected(MutableLiveData<Boolean> FeedbackViewModelRating4Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which drives radioOption10 from rating5Selected.
     */
    private boolean onChangeFeedbackViewModelRating5Selected(MutableLiveData<Boolean> FeedbackViewModelRating5Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which drives radioOption7 from rating2Selected.
     */
    private boolean onChangeFeedbackViewModelRating2Selected(MutableLiveData<Boolean> FeedbackViewModelRating2Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which drives radioOption8 from rating3Selected.
     */
    private boolean onChangeFeedbackViewModelRating3Selected(MutableLiveData<Boolean> FeedbackViewModelRating3Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80, which re-reads additionalText and hands it to messageInput through
     * setContentIfChanged.
     */
    private boolean onChangeFeedbackViewModelAdditionalText(MutableLiveData<String> FeedbackViewModelAdditionalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100, which drives radioOption3 from supportReasonSelected.
     */
    private boolean onChangeFeedbackViewModelSupportReasonSelected(MutableLiveData<Boolean> FeedbackViewModelSupportReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x200, which drives radioOption2 from bugReasonSelected.
     */
    private boolean onChangeFeedbackViewModelBugReasonSelected(MutableLiveData<Boolean> FeedbackViewModelBugReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x400, which drives radioOption4 from suggestionReasonSelected.
     */
    private boolean onChangeFeedbackViewModelSuggestionReasonSelected(MutableLiveData<Boolean> FeedbackViewModelSuggestionReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x800, which drives radioOption11 from physiotherapistSelected.
     */
    private boolean onChangeFeedbackViewModelPhysiotherapistSelected(MutableLiveData<Boolean> FeedbackViewModelPhysiotherapistSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x1000, which drives radioOption1 from otherOccupationSelected.
     */
    private boolean onChangeFeedbackViewModelOtherOccupationSelected(MutableLiveData<Boolean> FeedbackViewModelOtherOccupationSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2000, which drives radioOption6 from rating1Selected.
     */
    private boolean onChangeFeedbackViewModelRating1Selected(MutableLiveData<Boolean> FeedbackViewModelRating1Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4000, which re-reads errorMessage and passes it to messageInput.setErrorMessage.
     */
    private boolean onChangeFeedbackViewModelErrorMessage(LiveData<String> FeedbackViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((FeedbackViewModel) variable);
            return true;
        }
        // Any other variable id is left unhandled and reported with false.
        return false;
    }
    /**
     * Sets bit 0x8000, which is part of all fifteen slot masks. The next pass therefore
     * re-registers every observer on the new view model's LiveData and refreshes every view, while
     * the listener block stays untouched. Passing null unchecks every button and clears the text
     * and error on that pass.
     */
    @Override
    public void setViewModel(FeedbackViewModel FeedbackViewModel) {
        this.feedbackViewModel = FeedbackViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        // Notifies the binding's own property observers about variable 21 before the rebind is
        // requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Receives clicks from the two ClickHandlers. The feature id picks the action, the view
     * argument is unused, and a click made while no view model is set does nothing.
     */
    @Override
    public final void onCallbackClick(int feature, View callbackArg_0) {
        switch (feature) {
            case 2: {
                // feedbackViewModel
                FeedbackViewModel feedbackViewModel = null;
                // feedbackViewModel != null
                boolean feedbackViewModelFeedbackViewModelJavaLangObjectNull = false;



                // The view model is read when the click happens, so a click always goes to the
                // view model that is set at that moment.
                feedbackViewModel = this.feedbackViewModel;

                feedbackViewModelFeedbackViewModelJavaLangObjectNull = (feedbackViewModel) != (null);
                if (feedbackViewModelFeedbackViewModelJavaLangObjectNull) {




                    feedbackViewModel.onSendButtonClick();
                }
                break;
            }
            case 1: {
                // feedbackViewModel != null
                boolean feedbackViewModelFeedbackViewModelJavaLangObjectNull = false;
                // feedbackViewModel
                BaseAndroidViewModel feedbackViewModel = null;



                // The local is typed as BaseAndroidViewModel, so clearEvent is reached through the
                // base type and not through FeedbackViewModel.
                feedbackViewModel = this.feedbackViewModel;

                feedbackViewModelFeedbackViewModelJavaLangObjectNull = (feedbackViewModel) != (null);
                if (feedbackViewModelFeedbackViewModelJavaLangObjectNull) {



                    // Hands clearEvent to postUnit when the toolbar back button is clicked.
                    LiveDataExtensionsKt.postUnit(feedbackViewModel.clearEvent);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): feedbackViewModel.otherReasonSelected
        flag 1 (0x2L): feedbackViewModel.studentSelected
        flag 2 (0x4L): feedbackViewModel.physicalEducationSelected
        flag 3 (0x8L): feedbackViewModel.rating4Selected
        flag 4 (0x10L): feedbackViewModel.rating5Selected
        flag 5 (0x20L): feedbackViewModel.rating2Selected
        flag 6 (0x40L): feedbackViewModel.rating3Selected
        flag 7 (0x80L): feedbackViewModel.additionalText
        flag 8 (0x100L): feedbackViewModel.supportReasonSelected
        flag 9 (0x200L): feedbackViewModel.bugReasonSelected
        flag 10 (0x400L): feedbackViewModel.suggestionReasonSelected
        flag 11 (0x800L): feedbackViewModel.physiotherapistSelected
        flag 12 (0x1000L): feedbackViewModel.otherOccupationSelected
        flag 13 (0x2000L): feedbackViewModel.rating1Selected
        flag 14 (0x4000L): feedbackViewModel.errorMessage
        flag 15 (0x8000L): feedbackViewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
