package me.vk.mvplayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadsTest {
	private MainActivity main;

	@Before
	public void start() throws Exception {
		main = Host.start();
		steps("tap:Later", "login", "action_audios_my_list");
	}

	@After
	public void stop() {
		Host.stop();
	}

	private static void steps(final String... steps) throws Exception {
		for (final String step : steps) {
			Host.step(step);
			Host.settle(10000);
		}
	}

	@Test
	public void debug() throws Exception {
		steps("tap:Night Road", "tap:Paper Sky");
		android.view.ActionMode mode = main.playerStateHelper.actionMode;
		System.out.println("DBG mode " + mode + " " + (mode == null ? "" : mode.getTitle() + " " + mode.getMenu().size()));
		if (mode != null) {
			System.out.println("DBG perform " + mode.getMenu().performIdentifierAction(R.id.action_query_download, 0));
			Host.settle(10000);
		}
		System.out.println("DBG cache " + AudioCache.getInstance(main).getEntries().size());
		for (AudioEntry e : MediaRepository.listAudios(main)) System.out.println("DBG repo " + e.getId() + " " + e.getState() + " " + e.getPath());
		steps("action_videos_my_list", "tap:Last City");
		mode = main.playerStateHelper.actionMode;
		System.out.println("DBG vmode " + mode + " " + (mode == null ? "" : mode.getTitle() + " " + mode.getMenu().size()));
	}
}
