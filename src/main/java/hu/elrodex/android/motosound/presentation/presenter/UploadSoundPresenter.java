/*
 * Starts the background upload of a finished sound and reports the outcome. initialize starts
 * UploadSoundService with the model once per presenter instance, and uploadAgain starts it again
 * with the same model. While the presenter is resumed, a local broadcast receiver listens to the
 * service's broadcasts. The sound-uploaded broadcast shows success, and any of the three error
 * broadcasts shows failure. resume and pause must be paired, because registering and unregistering
 * the receiver follow them.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.model.UploadSoundModel;
import hu.elrodex.android.motosound.presentation.service.UploadSoundService;
import hu.elrodex.android.motosound.presentation.view.UploadSoundView;

public class UploadSoundPresenter extends BasePresenter {

    /**
     * Keeps a repeated initialize call from starting a second upload; uploadAgain does not check
     * or change it.
     */
    private boolean uploadStarted = false;
    private UploadSoundView uploadSoundView;
    private UploadSoundModel uploadSoundModel;

    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The details-uploaded and image-uploaded broadcasts are registered but match no case,
            // so those intermediate steps change nothing on screen.
            switch (intent.getAction()) {
                case "hu.elrodex.android.motosound.presentation.service.SOUND_UPLOADED_BROADCAST":
                    uploadSoundView.displayUploadSuccessful();
                    break;
                case "hu.elrodex.android.motosound.presentation.service.DETAILS_UPLOAD_ERROR_BROADCAST":
                case "hu.elrodex.android.motosound.presentation.service.IMAGE_UPLOAD_ERROR_BROADCAST":
                case "hu.elrodex.android.motosound.presentation.service.SOUND_UPLOAD_ERROR_BROADCAST":
                    uploadSoundView.displayUploadFailed();
                    break;
            }
        }
    };

    @Override
    public void resume() {
        super.resume();
        // The receiver is registered only while the presenter is resumed, so a result broadcast
        // sent while paused is not seen by this presenter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("hu.elrodex.android.motosound.presentation.service.DETAILS_UPLOADED_BROADCAST");
        filter.addAction("hu.elrodex.android.motosound.presentation.service.IMAGE_UPLOADED_BROADCAST");
        filter.addAction("hu.elrodex.android.motosound.presentation.service.SOUND_UPLOADED_BROADCAST");
        filter.addAction("hu.elrodex.android.motosound.presentation.service.DETAILS_UPLOAD_ERROR_BROADCAST");
        filter.addAction("hu.elrodex.android.motosound.presentation.service.IMAGE_UPLOAD_ERROR_BROADCAST");
        filter.addAction("hu.elrodex.android.motosound.presentation.service.SOUND_UPLOAD_ERROR_BROADCAST");
        LocalBroadcastManager.getInstance(MotosoundApp.getAppContext()).registerReceiver(uploadReceiver, filter);
    }

    @Override
    public void pause() {
        super.pause();
        LocalBroadcastManager.getInstance(MotosoundApp.getAppContext()).unregisterReceiver(uploadReceiver);
    }

    public void setView(UploadSoundView uploadSoundView) {
        this.uploadSoundView = uploadSoundView;
    }

    public void initialize(UploadSoundModel uploadSoundModel) {
        this.uploadSoundModel = uploadSoundModel;
        if (!uploadStarted) {
            Intent uploadServiceIntent = new Intent(MotosoundApp.getAppContext(), UploadSoundService.class);
            // The model travels to the service as an intent extra under this key, which the
            // service must read back.
            uploadServiceIntent.putExtra("hu.elrodex.android.motosound.presentation.service.UploadService.SOUND", uploadSoundModel);
            MotosoundApp.getAppContext().startService(uploadServiceIntent);
            uploadStarted = true;
        }
    }

    public void recordNewSound() {
        if (uploadSoundView.isReady()) {
            uploadSoundView.navigateToRecordSound();
        }
    }

    /**
     * Uses the model stored by initialize, so initialize must have run first. uploadStarted is
     * left unchanged.
     */
    public void uploadAgain() {
        Intent uploadServiceIntent = new Intent(MotosoundApp.getAppContext(), UploadSoundService.class);
        uploadServiceIntent.putExtra("hu.elrodex.android.motosound.presentation.service.UploadService.SOUND", uploadSoundModel);
        MotosoundApp.getAppContext().startService(uploadServiceIntent);
    }
}
