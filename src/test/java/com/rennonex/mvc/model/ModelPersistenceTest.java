package com.rennonex.mvc.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.rennonex.android.base.AndroidConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The observable model, persisted through the storage ContextStorageProvider gives. */
@RunWith(RobolectricTestRunner.class)
public class ModelPersistenceTest {

    Context ctx;
    Storage storage;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        AndroidConfig.init(ctx);
        storage = new ContextStorageProvider(ctx).getStorage();
    }

    Model user() {
        Model user = new Model("user", storage);
        user.addPersistentKey("credits", Long.class);
        user.addKey("session", String.class);
        return user;
    }

    @Test
    public void committedPersistentKeysComeBackAndNotifyTheirObservers() {
        Model user = user();
        List<Object> seen = new ArrayList<Object>();
        user.addObserver(model -> seen.add(model.getRaw("credits")), "credits");
        user.builder().set("credits", 500).set("session", "abc").commit();
        assertEquals(List.of(500L), seen);

        Model restored = user();
        restored.addObserver(model -> seen.add(model.getRaw("credits")), null);
        restored.unload();
        assertNull(restored.getRaw("session"));
        restored.flush();
        assertEquals(List.of(500L, 500L), seen);
    }

    @Test
    public void theDeviceModelIsReadFromTheScreenNotFromStorage() {
        Model device = new Model("device", storage);
        device.addPersistentKey("width", Integer.class);
        device.addPersistentKey("height", Integer.class);
        device.addPersistentKey("dpi", Integer.class);
        device.unload();
        assertEquals(ctx.getResources().getDisplayMetrics().densityDpi, (int) device.getValue("dpi", 0));
        assertEquals(ctx.getResources().getDisplayMetrics().widthPixels, (int) device.getValue("width", 0));
    }
}
