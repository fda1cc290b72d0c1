/*
 * Pushes the CameraX view model's dot-mapping data into an ImageDotMappingView. Setting the model,
 * or a change in its dot-mapping LiveData, only sets a bit in sBindingFlags and requests a rebind.
 * executeBindings then consumes the bits under the lock and re-registers observer slot 0 on the
 * current LiveData. It hands that LiveData's value, possibly null, to applyDotMappingData.
 */
package app.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalletec.camera_feature.screens.CameraXViewModel;
import com.dalletec.domain.posture.mapping.DotMappingData;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView;

public class CameraPreviewBindingImpl extends CameraPreviewBinding {
    /**
     * Maps the previewView id to binding slot 2, so mapBindings places the PreviewView at the
     * index the private constructor casts.
     */
    public static final SparseIntArray sViewIndexes = new SparseIntArray();

    /**
     * Bits: 1 means the dot-mapping data changed, 2 the view model was replaced, and 4 a full
     * rebind. The field is all ones until the constructor calls invalidateAll.
     */
    public long sBindingFlags = -1L;
    public final ImageDotMappingView dotMappingView;

    static  {
        sViewIndexes.put(R.id.previewView, 2);
    }


    public CameraPreviewBindingImpl(DataBindingComponent paramInflate, View paramView) {
        // Three slots: 0 is the root FrameLayout, 1 the dot-mapping view and 2 the PreviewView.
        this(paramInflate, paramView, ViewDataBinding.mapBindings(paramInflate, paramView, 3, null, sViewIndexes));
    }

    private CameraPreviewBindingImpl(DataBindingComponent paramInflate, View paramView, Object[] mapBinding) {
        super(paramInflate, paramView, 1, (PreviewView)mapBinding[2], (FrameLayout)mapBinding[0]);
        dotMappingView = (ImageDotMappingView)mapBinding[1];
        dotMappingView.setTag(null);
        previewContainer.setTag(null);
        paramView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.sBindingFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.sBindingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt, Object paramObject, int dotMappingData) {
        if (paramInt != 0)
            return false;
        // Only field id 0, the dot-mapping LiveData, is observed. The third argument is the change
        // id, and only id 0 marks bit 1.
        return viewModel((LiveData<DotMappingData>)paramObject, dotMappingData);
    }

    private boolean viewModel(LiveData<DotMappingData> mapping, int paramInt) {
        if (paramInt == 0)
            synchronized (this) {
                this.sBindingFlags |= 1L;
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((CameraXViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CameraXViewModel paramCameraXViewModel) {
        this.viewModel = paramCameraXViewModel;
        synchronized (this) {
            this.sBindingFlags |= 2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.sBindingFlags;
            this.sBindingFlags = 0L;
        }
        CameraXViewModel cameraXViewModel = this.viewModel;
        // 0x7 covers all three bits, so any pending change re-reads the LiveData and reapplies the
        // data. For example, flags 2 after setViewModel gives 2 & 0x7 = 2. No branch uses a
        // narrower mask.
        long dirtyFlags = l & 0x7L;
        DotMappingData dotMappingData1 = null;
        if (dirtyFlags != 0L) {
            LiveData<DotMappingData> liveData;
            if (cameraXViewModel != null) {
                liveData = cameraXViewModel.getDotMappingData();
            } else {
                liveData = null;
            }
            // Points slot 0 at the current model's LiveData, or at null when there is no model, so
            // later changes come back through onFieldChange.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null)
                dotMappingData1 = (DotMappingData) liveData.getValue();
        }
        if (dirtyFlags != 0L)
            ImageDotMappingView.applyDotMappingData(this.dotMappingView, dotMappingData1);
    }
}
