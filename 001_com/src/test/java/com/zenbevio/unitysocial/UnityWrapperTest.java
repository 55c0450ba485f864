package com.zenbevio.unitysocial;

import static com.zenbevio.unitysocial.SdkTestSupport.*;
import static org.junit.Assert.*;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine's calls through UnityWrapper, from initialize on (jobs 1 to 8).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityWrapperTest {

    @Test
    public void initializeFetchesManifestPrefetchesFilesAndAttachesRootViewInPlayerView() throws Exception {
        UnityPlayerActivity activity = initialize(null);

        UnityPlayer player = (UnityPlayer) UnityPlayer.currentActivity.findViewById(R.id.unity_social_host_view_id);
        assertSame(player, rootView(activity).getParent().getParent());
        File prefetched = new File(activity.getFilesDir(), "unitysocial/prefetch/main.jsbundle");
        assertTrue(prefetched.exists());
        assertTrue(has(js(), "runApplication UnitySocialUI"));
    }
}
