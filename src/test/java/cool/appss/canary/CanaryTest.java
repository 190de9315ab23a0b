/*
 * Drives the canary app under Robolectric, starting each test from Act's grid and reaching Listen
 * only through the intent that a grid tap fires. startFromAct builds Act and its grid before every
 * test, and open depends on both. open then keeps the controller of the Listen it built in screen,
 * so a test can drive that screen's lifecycle. The tests check the grid's labels and pictures,
 * each entry's picture and sound, play and stop via the one button, and the copy of a sound into
 * external storage, the media store and the ringtone setting.
 */
package cool.appss.canary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CanaryTest {
	/**
	 * Expected drawable for each grid index; index i carries the label numbered i + 1.
	 */
	private static final int[] PICTURES = { R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4,
			R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10 };

	private Act act;
	private GridView grid;
	/**
	 * Controller of the Listen most recently opened; each call to open replaces it.
	 */
	private ActivityController<Listen> screen;

	@Before
	public void startFromAct() {
		// The host's MediaPlayer decodes nothing: it is told each sound's length here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
		// setup runs create, start and resume, so the grid is laid out before findViewById.
		act = Robolectric.buildActivity(Act.class).setup().get();
		grid = act.findViewById(R.id.grid);
	}

	/** Taps cell N of Act's grid and opens the Listen screen that the tap asks for. */
	private Listen open(int position) {
		// A fresh cell from getView stands in as the tapped view; performItemClick reaches the
		// grid's item click listener.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
		// Pops the intent Act started; if the tap started nothing this is null and the next line
		// throws.
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(Listen.class.getName(), started.getComponent().getClassName());
		// The default of -1 makes a missing position extra fail rather than match cell 0.
		assertEquals(position, started.getIntExtra("position", -1));
		// Building Listen from the started intent hands it the same position extra.
		screen = Robolectric.buildActivity(Listen.class, started).setup();
		return screen.get();
	}

	/**
	 * The button's text flips between an idle label and a playing label.
	 */
	private static String label(Listen listen) {
		return ((Button) listen.findViewById(R.id.bt)).getText().toString();
	}

	/**
	 * Clicks the view that follows the play button in its parent, so this depends on the layout's
	 * child order.
	 */
	private static void share(Listen listen) {
		View bt = listen.findViewById(R.id.bt);
		ViewGroup screen = (ViewGroup) bt.getParent();
		screen.getChildAt(screen.indexOfChild(bt) + 1).performClick();
	}

	/**
	 * For example, saved("canary1") is myRingtonFolder/Audio/canary1.mp3 under external storage.
	 */
	private static File saved(String name) {
		return new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/" + name + ".mp3");
	}

	@Test
	public void homeGridShowsTenLabelledPictures() {
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			// For i = 0 the expected label is "1 النغمة".
			assertEquals((i + 1) + " النغمة", ((TextView) cell.findViewById(R.id.tirte_note)).getText().toString());
			assertEquals(PICTURES[i], shadowOf(cell.findViewById(R.id.xx).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void tappingACellOpensListenOnItsPicture() {
		for (int i = 0; i < 10; i++) {
			ImageView picture = open(i).findViewById(R.id.full_image_view);
			assertEquals(PICTURES[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void tapPlaysAtFullVolumeAndNextTapStopsAndReleases() {
		Listen listen = open(0);
		AudioManager audio = listen.getSystemService(AudioManager.class);
		// Starting at volume 1 lets the later check show that the play tap raised music volume to
		// its maximum.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		assertEquals("الإستماع", label(listen));

		listen.findViewById(R.id.bt).performClick();
		// Read after the tap, because the tap is what sets mplayer.
		MediaPlayer player = listen.mplayer;
		assertEquals(R.raw.canary1, shadowOf(player).getSourceResId());
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("التوقيف", label(listen));

		listen.findViewById(R.id.bt).performClick();
		// END is the state a released player reaches.
		assertEquals(State.END, shadowOf(player).getState());
		assertEquals("الإستماع", label(listen));

		// Leaving the screen while a sound plays ends it.
		listen.findViewById(R.id.bt).performClick();
		screen.pause().stop().destroy();
		// mplayer is read again because the third tap created a new player.
		assertEquals(State.END, shadowOf(listen.mplayer).getState());
	}

	@Test
	public void soundEndingByItselfResetsLabelAndNextTapPlaysAgain() {
		Listen listen = open(2);
		listen.findViewById(R.id.bt).performClick();
		MediaPlayer first = listen.mplayer;

		// Idling 700 ms passes the 600 ms length set in setup, so the completion callback runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals("الإستماع", label(listen));

		listen.findViewById(R.id.bt).performClick();
		assertNotSame(first, listen.mplayer);
		assertEquals(R.raw.canary3, shadowOf(listen.mplayer).getSourceResId());
		assertEquals(State.STARTED, shadowOf(listen.mplayer).getState());
	}

	@Test
	public void setAsRingtoneCopiesSoundIntoMediaStoreAndSettings() throws Exception {
		Listen listen = open(0);
		share(listen);

		File file = saved("canary1");
		byte[] sound = listen.getResources().openRawResource(R.raw.canary1).readAllBytes();
		assertArrayEquals(sound, Files.readAllBytes(file.toPath()));
		ShadowContentResolver.InsertStatement insert = shadowOf(listen.getContentResolver()).getInsertStatements().get(0);
		ContentValues values = insert.getContentValues();
		assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals("canary1", values.getAsString(MediaStore.MediaColumns.TITLE));
		assertEquals("audio/mp3", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
		// getAsLong returns a Long; the cast picks assertEquals(long, long).
		assertEquals(sound.length, (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
		assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		String ringtone = Settings.System.getString(listen.getContentResolver(), Settings.System.RINGTONE);
		// The setting holds the inserted collection URI plus "/" and a row id.
		assertTrue(ringtone, ringtone.startsWith(insert.getUri() + "/"));
		assertEquals("تم تفعيل الرنة للهاتف بنجاح", ShadowToast.getTextOfLatestToast());

		// A second time for the same entry writes the file anew, leaving nothing of what was there.
		Files.write(file.toPath(), new byte[sound.length * 2]);
		share(listen);
		assertArrayEquals(sound, Files.readAllBytes(file.toPath()));

		// Where the copy cannot be written, nothing is registered and the ringtone stays.
		saved("canary2").mkdirs();
		ringtone = Settings.System.getString(listen.getContentResolver(), Settings.System.RINGTONE);
		share(open(1));
		// Still only the two inserts from canary1's shares; cell 1 added none.
		assertEquals(2, shadowOf(listen.getContentResolver()).getInsertStatements().size());
		assertEquals(ringtone, Settings.System.getString(listen.getContentResolver(), Settings.System.RINGTONE));
		assertEquals("تعذر تفعيل الرنة", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void entrySevenPlaysAndSavesCanary11() throws Exception {
		// Cell 6 plays and saves canary11, not canary7.
		Listen listen = open(6);
		listen.findViewById(R.id.bt).performClick();
		assertEquals(R.raw.canary11, shadowOf(listen.mplayer).getSourceResId());

		share(listen);
		byte[] sound = listen.getResources().openRawResource(R.raw.canary11).readAllBytes();
		assertArrayEquals(sound, Files.readAllBytes(saved("canary11").toPath()));
	}
}
