/*
 * Feeds the recorded sound from a RecordSoundModel into a CheckSoundView and passes the same model
 * on for upload. initialize must run before uploadSound, which uses the stored model without a
 * check.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;
import hu.elrodex.android.motosound.presentation.view.CheckSoundView;

public class CheckSoundPresenter extends BasePresenter {

    private final CheckSoundView checkSoundView;

    private RecordSoundModel recordSoundModel;

    public CheckSoundPresenter(CheckSoundView checkSoundView) {
        this.checkSoundView = checkSoundView;
    }

    public void initialize(RecordSoundModel recordSoundModel) {
        this.recordSoundModel = recordSoundModel;
        loadDataIntoViewform();
    }

    private void loadDataIntoViewform() {
        // With a null view or model nothing is loaded and no error is raised.
        if(checkSoundView != null && recordSoundModel != null) {
            checkSoundView.loadData(recordSoundModel.getRecordedSound());
        }
    }

    public void uploadSound() {
        // Hands over the model stored by initialize, which is null if initialize was never called.
        checkSoundView.navigateToUploadDetails(recordSoundModel);
    }

}
