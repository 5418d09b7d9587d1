package hu.elrodex.android.motosound.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import host.Device;
import hu.elrodex.android.library.dto.Lastmod;
import hu.elrodex.android.motosound.data.entity.dto.ManufacturerDTO;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.repository.ManufacturerRepositoryImpl;
import hu.elrodex.android.motosound.data.util.DTOSaver;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCaseImpl;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.ManufacturerListPresenter;

@RunWith(RobolectricTestRunner.class)
public class UseCaseThreadTest {

    // Issue 5: a presenter's use case runs on the JobExecutor and its callbacks come back on the main thread through UIThread.
    @Test
    public void useCaseCallbacksArriveOnTheMainThread() throws Exception {
        Device.backend();
        DTOSaver.saveManufacturerDTOList(MotosoundServiceManager.getInstance().updateEntityList(ManufacturerDTO.class,
                MotosoundServiceManager.API_REQUEST.GetManufacturerInfo, MotosoundServiceManager.API_REQUEST.GetManufacturers, new Lastmod(0)));
        final List<String> calls = new ArrayList<>();
        final List<List<String>> rendered = new ArrayList<>();
        ManufacturerListPresenter presenter = new ManufacturerListPresenter(new ListBikeManufacturersUseCaseImpl(
                ManufacturerRepositoryImpl.getInstance(), JobExecutor.getInstance(), UIThread.getInstance()));
        presenter.setView(new ManufacturerListView() {
            private void call(String name) {
                calls.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
            }

            @Override
            public void renderManufacturerList(Collection<Manufacturer> manufacturers) {
                call("render");
                List<String> names = new ArrayList<>();
                for (Manufacturer m : manufacturers) {
                    names.add(m.getName());
                }
                rendered.add(names);
            }

            public void showToastMessage(String message) { call("toast " + message); }
            public boolean isReady() { return true; }
            public void showLoading() { call("showLoading"); }
            public void hideLoading() { call("hideLoading"); }
            public void showFullscreenLoading() { call("showFullscreenLoading"); }
            public void hideFullscreenLoading() { call("hideFullscreenLoading"); }
        });
        presenter.initialize();
        assertEquals("[showLoading]", calls.toString());
        assertTrue(Device.runUntil(() -> rendered.size() == 2, 10000));
        assertEquals("[showLoading, render, hideLoading, render, hideLoading]", calls.toString());
        assertEquals("[Ducati, Honda, Kawasaki, MV Agusta, Suzuki, Yamaha]", rendered.get(1).toString());
    }
}
