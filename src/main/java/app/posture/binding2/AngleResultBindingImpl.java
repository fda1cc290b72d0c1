/*
 * Binds an angle result row to two sources. One is a row-state item whose six LiveData fields are
 * observed and redrawn one by one. The other is a report item that is read once per change. A long
 * bit set, mDirtyFlags, records what changed; setters and LiveData callbacks only set bits and
 * request a rebind, and executeBindings later reads and clears the bits and updates only the views
 * whose masks match. The two angle inputs are two-way: user edits flow back into the item's
 * LiveData through inverse listeners that are attached on the first full bind.
 */
package app.posture.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding2.CompoundButtonBindings;
import app.binding2.TextViewBindings;
import app.model.ReportItem;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalletec.domain.posture.PostureResult;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.posture_editor_feature.ui.result.item.AngleResultItem;
import com.dalletec.presentation.custom.views.AngleRangeView;

public class AngleResultBindingImpl extends AngleResultBinding {
    /**
     * Static map shared by all instances. It places the two views that are found by id at slots 13
     * and 14 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dalletec.posture.R.id.photoTakenSnippet, 13);
        sViewsWithIds.put(com.dalletec.posture.R.id.divider, 14);
    }
    /**
     * Bits 0x1 to 0x20 follow local fields 0 to 5 in onFieldChange(). 0x40 means a new
     * AngleResultItem, 0x80 a new report item, and 0x100 a full rebind.
     */
    public long mDirtyFlags = -1L;

    public AngleResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the mapped view array, slots 0 to 14, which the private constructor
        // casts one by one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // The view array is mapped once and handed to the super constructor
    private AngleResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container. The count 6 reserves observer slots 0 to 5, the same slot
        // numbers used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 6
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (MaterialButton) bindings[10]
                , (MaterialCheckBox) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[14]
                , (TextView) bindings[8]
                , (EditText) bindings[11]
                , (EditText) bindings[12]
                , (CircularImageView) bindings[2]
                , (CircularImageView) bindings[13]
                , (LinearLayout) bindings[9]
                , (AngleRangeView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        // After mapping, each bound view's tag is reset to null. The root instead gets a keyed tag
        // pointing at this binding, so the binding can be found from its view.
        this.titleText.setTag(null);
        this.containerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.checkBox.setTag(null);
        this.conditionText.setTag(null);
        this.summaryText.setTag(null);
        this.minAngleInput.setTag(null);
        this.maxAngleInput.setTag(null);
        this.referenceImage.setTag(null);
        this.checkLayout.setTag(null);
        this.rangeView.setTag(null);
        this.angleText.setTag(null);
        this.referenceText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit 0x100, so the first executeBindings reads every value and
        // also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough. Every mask in executeBindings includes
            // 0x100, so this bit alone reruns every block and any older bits are redundant.
            mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings; views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that a LiveData was registered under. 0 is isResetEnabled, 1
        // editableConsequences, 2 showPossibleCauses, 3 editableCauses, 4 causesToggle and 5
        // isResultSelected. Each slot sets the matching bit from 0x1 up to 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeAngleResultItemIsResetEnabled((LiveData) object, fieldId);
            case 1 :
                return onChangeAngleResultItemEditableConsequences((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeAngleResultItemShowPossibleCauses((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeAngleResultItemEditableCauses((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeAngleResultItemCausesToggle((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeAngleResultItemIsResultSelected((LiveData<Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeAngleResultItemIsResetEnabled(LiveData AngleResultItemIsResetEnabled, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id returns false without setting a
        // bit. A true return makes the base class schedule a rebind. The five handlers below
        // follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAngleResultItemEditableConsequences(MutableLiveData<String> AngleResultItemEditableConsequences, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAngleResultItemShowPossibleCauses(LiveData<Boolean> AngleResultItemShowPossibleCauses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAngleResultItemEditableCauses(MutableLiveData<String> AngleResultItemEditableCauses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAngleResultItemCausesToggle(MutableLiveData AngleResultItemCausesToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAngleResultItemIsResultSelected(LiveData<Boolean> AngleResultItemIsResultSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAngleResultItem(AngleResultItem AngleResultItem) {
        // 0x40 is part of each per-LiveData mask, 0x141 through 0x160. A new row item therefore
        // rereads and re-registers all six LiveData fields but skips the report-item block guarded
        // by 0x180.
        this.mAngleResultItem = AngleResultItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Observers are notified first, then executeBindings is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItem(ReportItem.AngleItem Item) {
        // 0x80 passes only the 0x180 masks, so a new report item never re-registers the row-state
        // LiveData.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, and the views are then updated outside
        // it. A change that arrives during the update sets fresh bits and causes another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AngleResultItem angleResultItem = mAngleResultItem;
        LiveData angleResultItemIsResetEnabled = null;
        LiveData angleResultItemCausesToggle = null;
        LiveData<Boolean> angleResultItemShowPossibleCauses = null;
        LiveData<Boolean> angleResultItemIsResultSelected = null;
        MutableLiveData<String> angleResultItemEditableCauses = null;
        MutableLiveData<String> angleResultItemEditableConsequences = null;
        Boolean angleResultItemCausesToggleGetValue = null;
        String angleResultItemEditableCausesGetValue = null;
        String angleResultItemEditableConsequencesGetValue = null;
        Boolean angleResultItemShowPossibleCausesGetValue = null;
        boolean angleResultItemIsResetEnabledGetValue = false;
        boolean angleResultItemIsResultSelectedGetValue = false;

        ReportItem.AngleItem item = mItem;
        String itemErrorText = null;
        String itemHeadline = null;
        PostureResult.Angle itemPostureResult = null;
        String itemPostureResultConditionDescription = null;
        String itemAngleText = null;
        int itemRiskLevel = 0;
        int itemBackgroundRes = 0;
        boolean itemHasMargin = false;
        int itemPostureResultReferencePhoto = 0;

        // 0x17f covers the full rebind plus bits 0x1 to 0x40. A change to the report item alone
        // (0x80) skips all LiveData reads.
        if ((dirtyFlags & 0x17fL) != 0) {

                // Example: when isResetEnabled changes, only 0x1 is set. This block passes
                // (0x141), and later only actionButton's enabled state is rewritten; the other
                // five blocks are skipped.
                if ((dirtyFlags & 0x141L) != 0) {
                        if (angleResultItem != null) {
                            // read angleResultItem.isResetEnabled()
                            angleResultItemIsResetEnabled = angleResultItem.isResetEnabled();
                        }
                        // Registering a null LiveData removes slot 0's observer. The value then
                        // unboxes from null to false, so a missing item or LiveData leaves
                        // actionButton disabled.
                        updateLiveDataRegistration(0, angleResultItemIsResetEnabled);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(angleResultItem.isResetEnabled().getValue())
                        angleResultItemIsResetEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(angleResultItemIsResetEnabled != null ? (Boolean) angleResultItemIsResetEnabled.getValue() : null);
                }
                // The blocks below follow the same steps: take the LiveData from the item,
                // register it under its slot so later changes come back through onFieldChange,
                // then read its current value. A null item or LiveData leaves the value null.
                if ((dirtyFlags & 0x142L) != 0) {

                        if (angleResultItem != null) {
                            // read angleResultItem.editableConsequences
                            angleResultItemEditableConsequences = angleResultItem.editableConsequences;
                        }
                        updateLiveDataRegistration(1, angleResultItemEditableConsequences);

                        if (angleResultItemEditableConsequences != null) {
                            // read angleResultItem.editableConsequences.getValue()
                            angleResultItemEditableConsequencesGetValue = angleResultItemEditableConsequences.getValue();
                        }
                }
                if ((dirtyFlags & 0x144L) != 0) {

                        if (angleResultItem != null) {
                            // read angleResultItem.showPossibleCauses
                            angleResultItemShowPossibleCauses = angleResultItem.showPossibleCauses;
                        }
                        updateLiveDataRegistration(2, angleResultItemShowPossibleCauses);

                        if (angleResultItemShowPossibleCauses != null) {
                            // read angleResultItem.showPossibleCauses.getValue()
                            angleResultItemShowPossibleCausesGetValue = angleResultItemShowPossibleCauses.getValue();
                        }
                }
                if ((dirtyFlags & 0x148L) != 0) {

                        if (angleResultItem != null) {
                            // read angleResultItem.editableCauses
                            angleResultItemEditableCauses = angleResultItem.editableCauses;
                        }
                        updateLiveDataRegistration(3, angleResultItemEditableCauses);

                        if (angleResultItemEditableCauses != null) {
                            // read angleResultItem.editableCauses.getValue()
                            angleResultItemEditableCausesGetValue = angleResultItemEditableCauses.getValue();
                        }
                }
                if ((dirtyFlags & 0x150L) != 0) {

                        if (angleResultItem != null) {
                            // read angleResultItem.causesToggle
                            angleResultItemCausesToggle = angleResultItem.causesToggle;
                        }
                        updateLiveDataRegistration(4, angleResultItemCausesToggle);

                        // causesToggle is a raw MutableLiveData, so its value is cast to Boolean.
                        if (angleResultItemCausesToggle != null) {
                            // read angleResultItem.causesToggle.getValue()
                            angleResultItemCausesToggleGetValue = (Boolean) angleResultItemCausesToggle.getValue();
                        }
                }
                if ((dirtyFlags & 0x160L) != 0) {

                        if (angleResultItem != null) {
                            // read angleResultItem.isResultSelected
                            angleResultItemIsResultSelected = angleResultItem.isResultSelected;
                        }
                        // Without an item or value, safeUnbox yields false and the check box is
                        // bound unchecked.
                        updateLiveDataRegistration(5, angleResultItemIsResultSelected);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(angleResultItem.isResultSelected.getValue())
                        angleResultItemIsResultSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(angleResultItemIsResultSelected != null ? angleResultItemIsResultSelected.getValue() : null);
                }
        }
        // Report-item values are read only on a new item (0x80) or a full rebind (0x100).
        if ((dirtyFlags & 0x180L) != 0) {

                // With a null item, every value keeps its default: null texts, 0 for riskLevel,
                // backgroundRes and photo, and hasMargin false, which hides the views it controls.
                if (item != null) {
                    // read item.errorText
                    itemErrorText = item.errorText;
                    // read item.hasMargin
                    itemHasMargin = item.hasMargin;
                    // read item.postureResult
                    itemPostureResult = item.postureResult;
                    // read item.headline
                    itemHeadline = item.getHeadline();
                    // read item.backgroundRes
                    itemBackgroundRes = item.backgroundRes;
                    // read item.angleText
                    itemAngleText = item.angleText;
                    // read item.riskLevel
                    itemRiskLevel = item.riskLevel;
                }

                // postureResult can be null even when the item is set. The photo resource then
                // stays 0 and the condition text stays null, while the item's other fields still
                // apply.
                if (itemPostureResult != null) {
                    // read item.postureResult.getReferencePhoto()
                    itemPostureResultReferencePhoto = itemPostureResult.getReferencePhoto();
                    // read item.postureResult.getConditionDescription()
                    itemPostureResultConditionDescription = itemPostureResult.getConditionDescription();
                }
        }
        // Example: an item with hasMargin false hides summaryText, referenceImage, rangeView and
        // angleText, yet titleText, conditionText and referenceText still receive their texts.
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindings.setTextIfChanged(this.titleText, itemAngleText);
            TextViewBindings.setTextIfChanged(this.conditionText, itemPostureResultConditionDescription);
            TextViewBindings.setTextIfChanged(this.summaryText, itemErrorText);
            BindingAdapters.setVisible(this.summaryText, itemHasMargin);
            BindingAdapters.setImageRes(this.referenceImage, itemPostureResultReferencePhoto);
            BindingAdapters.setVisible(this.referenceImage, itemHasMargin);
            this.rangeView.setPostureResult(itemPostureResult);
            BindingAdapters.setVisible(this.rangeView, itemHasMargin);
            // riskLevel goes through TextView.setText(int), which treats it as a string resource
            // id. 0 is never a valid resource, so it clears the text instead.
            if (itemRiskLevel != 0) {
                this.angleText.setText(itemRiskLevel);
            } else {
                this.angleText.setText(null);
            }
            BindingAdapters.setBackgroundRes(this.angleText, itemBackgroundRes);
            BindingAdapters.setVisible(this.angleText, itemHasMargin);
            TextViewBindings.setTextIfChanged(this.referenceText, itemHeadline);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.actionButton.setEnabled(angleResultItemIsResetEnabledGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // The checked state follows isResultSelected.
            CompoundButtonBindings.setCheckedSafely(this.checkBox, angleResultItemIsResultSelectedGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // The check box's visibility follows causesToggle, separately from its checked state.
            BindingAdapters.setVisible(this.checkBox, angleResultItemCausesToggleGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // minAngleInput shows editableCauses; its inverse listener writes edits back to that
            // LiveData.
            TextViewBindings.setTextIfChanged(this.minAngleInput, angleResultItemEditableCausesGetValue);
        }
        // Watchers are attached only when 0x100 is set, that is after construction or after a
        // later invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindings.setTextWatcher(this.minAngleInput, null, null, null, minAngleInputandroidTextAttrChanged);
            TextViewBindings.setTextWatcher(this.maxAngleInput, null, null, null, maxAngleInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // maxAngleInput shows editableConsequences, paired with
            // maxAngleInputandroidTextAttrChanged.
            TextViewBindings.setTextIfChanged(this.maxAngleInput, angleResultItemEditableConsequencesGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // The check layout is shown or hidden by showPossibleCauses.
            BindingAdapters.setVisible(this.checkLayout, angleResultItemShowPossibleCausesGetValue);
        }
    }

    /**
     * Reverses the minAngleInput binding. On each text change it reads the input and stores the
     * text in the current item's editableCauses.
     */
    public InverseBindingListener minAngleInputandroidTextAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of angleResultItem.editableCauses
            String angleResultItemEditableCausesGetValue = TextViewBindings.getTextString(minAngleInput);
            // The item is read at edit time, so edits reach whichever item was set last. With no
            // item or no LiveData the edit is dropped.
            AngleResultItem angleResultItem = mAngleResultItem;
            // angleResultItem != null
            boolean angleResultItemJavaLangObjectNull = false;

            angleResultItemJavaLangObjectNull = (angleResultItem) != (null);
            if (angleResultItemJavaLangObjectNull) {

                MutableLiveData<String> angleResultItemEditableCauses = angleResultItem.editableCauses;
                // angleResultItem.editableCauses != null
                boolean angleResultItemEditableCausesJavaLangObjectNull = false;

                angleResultItemEditableCausesJavaLangObjectNull = (angleResultItemEditableCauses) != (null);
                if (angleResultItemEditableCausesJavaLangObjectNull) {

                    // LiveData.setValue notifies observers at once, including this binding's slot
                    // 3 observer. That sets 0x8 and leads to a rebind of minAngleInput.
                    angleResultItemEditableCauses.setValue(angleResultItemEditableCausesGetValue);
                }
            }
        }
    };
    /**
     * Mirror of the listener above for maxAngleInput. It writes into editableConsequences, which
     * is observed in slot 1 and marked with bit 0x2.
     */
    public InverseBindingListener maxAngleInputandroidTextAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of angleResultItem.editableConsequences
            String angleResultItemEditableConsequencesGetValue = TextViewBindings.getTextString(maxAngleInput);
            AngleResultItem angleResultItem = mAngleResultItem;
            // angleResultItem != null
            boolean angleResultItemJavaLangObjectNull = false;

            angleResultItemJavaLangObjectNull = (angleResultItem) != (null);
            if (angleResultItemJavaLangObjectNull) {

                MutableLiveData<String> angleResultItemEditableConsequences = angleResultItem.editableConsequences;
                // angleResultItem.editableConsequences != null
                boolean angleResultItemEditableConsequencesJavaLangObjectNull = false;

                angleResultItemEditableConsequencesJavaLangObjectNull = (angleResultItemEditableConsequences) != (null);
                if (angleResultItemEditableConsequencesJavaLangObjectNull) {

                    angleResultItemEditableConsequences.setValue(angleResultItemEditableConsequencesGetValue);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row's data is set through its typed setters.
        return false;
    }
}
