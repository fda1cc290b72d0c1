/*
 * Keeps the photo-preview controls in step with the camera view model. Setters and LiveData
 * observers only set dirty bits in sBindingFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and updates just the views those bits cover. Two
 * LiveData values are watched: the preview flag in observer slot 0 and the captured file in slot
 * 1. All three button clicks end up in onItemClick, which forwards them to the view model.
 */
package app.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.dalletec.business.service.analytics.AnalyticsLogger;
import com.dalletec.business.service.analytics.MainCameraPhotoLikedClickEvent;
import com.dalletec.camera_feature.viewmodel.CameraViewModel;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;

import java.io.File;

import app.camera.listeners.IndexClickListener;

public class CameraControlsBindingImpl extends CameraControlsBinding implements IndexClickListener.Callback {
    /**
     * Dirty bits: 1 means the preview flag changed, 2 the captured file changed, 4 the view model
     * was replaced, and 8 a full rebind. The field starts as all ones until the constructor's
     * invalidateAll narrows it to 8.
     */
    public long sBindingFlags = -1L;
    public final View.OnClickListener iconClickListener;
    public final View.OnClickListener secondaryClickListener;
    public final View.OnClickListener primaryClickListener;

    public CameraControlsBindingImpl(DataBindingComponent paramInflate, View paramView) {
        // mapBindings fills five slots, which the private constructor reads by fixed position: 0
        // is the root container, 1 the thumbnail, 2 the secondary button, 3 the primary button and
        // 4 the icon.
        this(paramInflate, paramView, ViewDataBinding.mapBindings(paramInflate, paramView, 5, null, null));
    }

    private CameraControlsBindingImpl(DataBindingComponent paramInflate, View paramView, Object[] objArr) {
        super(paramInflate, paramView, 2, (MaterialButton) objArr[3], (ImageView) objArr[1], (ConstraintLayout) objArr[0], (AppCompatImageView) objArr[4], (MaterialButton) objArr[2]);

        this.primaryButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.containerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.secondaryButton.setTag(null);
        paramView.setTag(R.id.dataBinding, this);
        // The indices 3, 1 and 2 are the values onItemClick branches on. So the icon rotates, the
        // secondary button discards, and the primary button runs the liked action.
        this.iconClickListener = new IndexClickListener(this, 3);
        this.secondaryClickListener = new IndexClickListener(this, 1);
        this.primaryClickListener = new IndexClickListener(this, 2);
        // Makes the first executeBindings run every branch, including the one that attaches the
        // click listeners.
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
            // Assigns 8 instead of OR-ing it in. Bit 8 alone passes every mask in executeBindings
            // (8 & 0xd, 8 & 0xe and 8 & 0x8 are all non-zero), so other bits would add nothing.
            this.sBindingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt, Object paramObject, int liveData) {
        // Field id 0 is the preview flag and 1 is the captured file, matching the slots registered
        // in executeBindings. Any other id reports no change. The third argument is the change id,
        // not a value.
        if (paramInt != 0) {
            if (paramInt != 1)
                return false;

            LiveData<File> capturedImageFile = (LiveData<File>) paramObject;

            return onCapturedImageFileChange(capturedImageFile, liveData);
        }
        LiveData<Boolean> showImagePreview = (LiveData<Boolean>) paramObject;
        return onShowImagePreviewChange(showImagePreview, liveData);
    }

    private boolean onShowImagePreviewChange(LiveData<Boolean> paramLiveData, int paramInt) {
        if (paramInt == 0)
            synchronized (this) {
                this.sBindingFlags |= 1L;
                return true;
            }
        return false;
    }


    private boolean onCapturedImageFileChange(LiveData<File> liveData, int paramInt) {
        if (paramInt == 0)
            synchronized (this) {
                this.sBindingFlags |= 2L;
                return true;
            }
        return false;
    }

    @Override
    public void setViewModel(CameraViewModel paramCameraViewModel) {
        this.viewModel = paramCameraViewModel;
        synchronized (this) {
            this.sBindingFlags |= 0x4L;
        }
        // Signals property 21, then schedules a rebind. Bit 4 falls inside both 0xd and 0xe, so
        // that rebind re-reads and re-registers both LiveData values from the new model.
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
        CameraViewModel cameraViewModel = this.viewModel;
        boolean clickable = false;
        File capturedImageFile = null;
        Boolean bool = null;
        // 0xd is 8|4|1 (preview inputs) and 0xe is 8|4|2 (file inputs). Example: a new captured
        // file sets only bit 2. Then 2 & 0xd is 0, so the preview branch is skipped, while 2 & 0xe
        // is 2, so the thumbnail image is reloaded.
        if ((0xfL & l) != 0L) {
            if ((l & 0xdL) != 0L) {
                LiveData<Boolean> liveData;
                if (cameraViewModel != null) {
                    liveData = cameraViewModel.getShowImagePreview();
                } else {
                    liveData = null;
                }
                // Points observer slot 0 at the current model's LiveData, or at null when there is
                // no model. Later changes then arrive through onFieldChange with field id 0.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    bool = (Boolean) liveData.getValue();
                } else {
                    bool = null;
                }
                // safeUnbox turns a null value into false. That happens with a missing model,
                // LiveData or value, and leaves the thumbnail not clickable.
                clickable = ViewDataBinding.safeUnbox(bool);
            } else {
                bool = null;
            }
            if ((l & 0xeL) != 0L) {
                LiveData<File> capturedImageFile1;
                if (cameraViewModel != null) {
                    capturedImageFile1 = cameraViewModel.getCapturedImageFile();
                } else {
                    capturedImageFile1 = null;
                }
                updateLiveDataRegistration(1, capturedImageFile1);
                if (capturedImageFile1 != null) {
                    capturedImageFile = (File) capturedImageFile1.getValue();
                }
            }
        } else {
            capturedImageFile = null;
        }
        // Listeners are attached only on a full rebind. onItemClick reads viewModel when a click
        // arrives, so a later setViewModel needs no reattach.
        if ((l & 0x8L) != 0L) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.iconImage.setOnClickListener(this.iconClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((l & 0xdL) != 0L) {
            this.thumbnailImage.setClickable(clickable);
            // The same Boolean, possibly null, drives both the thumbnail's clickability and the
            // container's visibility.
            BindingAdapters.setVisible(this.containerLayout, bool);
        }
        if ((l & 0xeL) != 0L)
            BindingAdapters.setImage(this.thumbnailImage, capturedImageFile);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((CameraViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View view) {
        CameraViewModel cameraViewModel;
        // Each branch does nothing when no view model is set, and any index outside 1 to 3 is
        // ignored.
        if (index != 1) {
            if (index != 2) {
                if (index == 3) {
                    cameraViewModel = this.viewModel;
                    boolean flag = false;
                    if (cameraViewModel != null) {
                        flag = true;
                    }
                    if (flag) {
                        cameraViewModel.rotateImage();
                        return;
                    }
                }
            } else {
                cameraViewModel = this.viewModel;
                boolean flag = false;
                if (cameraViewModel != null) {
                    flag = true;
                }
                if (flag) {
                    // Liked action: logs the photo-liked click event through the model's analytics
                    // service, then posts a unit event on the hide-loading LiveData.
                    AnalyticsLogger.DefaultImpls.logEvent$default(cameraViewModel.getAnalyticsService(), MainCameraPhotoLikedClickEvent.INSTANCE, null, 2, null);
                    LiveDataExtensionsKt.postUnitEvent(cameraViewModel.getHideLoadingEvent());
                    return;
                }
            }
        } else {
            CameraViewModel cameraViewModel1 = this.viewModel;
            boolean flag = false;
            if (cameraViewModel1 != null) {
                flag = true;
            }
            if (flag) {
                cameraViewModel1.discardImage();
            }
        }
    }
}
