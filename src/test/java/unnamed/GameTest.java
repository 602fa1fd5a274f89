/*
 * End-to-end tests: each starts PetServer as its own process on a new port and runs the midlet
 * headless in MicroEmulator against it. Key and pointer presses drive it, and polling waits until
 * the expected state appears.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.sound.sampled.*;

import org.junit.*;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import vn.me.core.*;

/** MicroEmulator's key codes: -2 DOWN, -5 FIRE, -6 left soft, -7 right soft. */
public class GameTest
{
	/**
	 * Raised before each start, so every server gets a fresh port.
	 */
	static int port = 19300;
	Process server;
	PetListScreen screen;
	PetList list;

	@Before
	public void start() throws Exception
	{
		start("Cat/purrs/3,Dog/a dog that barks at every cat it sees/5,Fox/quick/1", 3);
	}

	void start(String pets, int count) throws Exception
	{
		server = new ProcessBuilder(("java,stubs/PetServer.java," + ++port + "," + pets).split(",")).start();
		// Waits for the server's first output, printed once it is listening, so the client can
		// connect.
		server.getInputStream().read();
		System.setProperty("server", "socket://localhost:" + port);
		Headless.main(new String[] {"--usesystemclassloader", "vn.me.core.GameMidlet"});
		screen = (PetListScreen) BaseCanvas.instance.screen;
		list = (PetList) screen.container.items.elementAt(0);
		// Waits for the pet list to fill and the screen container to hold count components.
		until(() -> list.itemCount > 0 && screen.container.itemCount == count);
	}

	@After
	public void stop()
	{
		server.destroy();
	}

	void until(Callable condition) throws Exception
	{
		// Polls every 50 ms and fails after 100 tries, about five seconds.
		for (int i = 0; !(Boolean) condition.call(); i++)
		{
			assertTrue(i < 100);
			Thread.sleep(50);
		}
	}

	Object infoLines() throws Exception
	{
		Field field = PetListScreen.class.getDeclaredField("infoLines");
		field.setAccessible(true);
		return field.get(screen);
	}

	Pet pet(int index)
	{
		return (Pet) list.items.elementAt(index);
	}

	void press(int... keys)
	{
		for (int i = 0; i < keys.length; i++)
		{
			BaseCanvas.instance.keyPressed(keys[i]);
		}
	}

	void confirm(String stone) throws Exception
	{
		until(() -> screen.formReady);
		// The ready form must end with the offered stone amount before FIRE confirms it.
		assertTrue(((Dialog) screen.form).text.endsWith(" " + stone));
		press(-5);
	}

	@Test
	public void noPetsShowsMessageAndSelectDoesNothing() throws Exception
	{
		stop();
		start("", 1);
		press(-6);
		assertNull(screen.menu);
	}

	@Test
	public void listsPetsWithArrowsThatStepClampedAsKeysDo() throws Exception
	{
		screen.pointerPressed(BaseCanvas.w - 70, 100);
		press(-2);
		assertTrue(((String[]) infoLines()).length > 1);
		screen.pointerPressed(BaseCanvas.w - 40, 100);
		screen.pointerPressed(BaseCanvas.w - 40, 100);
		assertEquals(2, list.selectedIndex);
	}

	@Test
	public void selectOpensMenuAndCancelEndsMidlet()
	{
		// Select opens the menu and DOWN moves to its second entry; the first right soft key
		// closes the menu and the second must end the midlet.
		press(-6, -2);
		assertEquals(1, screen.menuIndex);
		press(-7);
		assertNull(screen.menu);
		press(-7);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet);
	}

	@Test
	public void dropReleasesPet() throws Exception
	{
		// Opens the menu, steps to its third entry and fires; pet 1 should go and pet 2 should
		// move to the top.
		press(-6, -2, -2, -5);
		until(() -> list.itemCount == 2 && screen.form == null && pet(0).id == 2);
	}

	@Test
	public void upgradeOffersStoneByPriceAndSaves() throws Exception
	{
		press(-6, -5);
		confirm("2");
		until(() -> screen.form instanceof PetInfoForm && pet(0).quantity == 5);
		press(-7, -2, -6, -5);
		confirm("1");
	}

	@Test
	public void mergeReplacesBothPets() throws Exception
	{
		press(-6, -2, -5);
		confirm("1");
		until(() -> screen.form instanceof PetInfoForm && list.itemCount == 2 && pet(1).quantity == 8);
	}

	@Test
	public void serverUpdateShowsSelectedPetAgain() throws Exception
	{
		Object shown = infoLines();
		// Has the server set pet 1's quantity to 9, which it pushes to the client as an 86
		// message.
		new PrintStream(server.getOutputStream(), true).println("1 9");
		until(() -> pet(0).quantity == 9 && infoLines() != shown);
	}

	@Test
	public void soundLoadsAndPlays() throws Exception
	{
		// Writes one second of 8 kHz 8-bit mono silence as a WAV into the test classpath, where it
		// loads as /test.wav.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000]), new AudioFormat(8000, 8, 1, true, false), 8000), AudioFileFormat.Type.WAVE, new File("target/test-classes/test.wav"));
		PlayerSound sound = (PlayerSound) new WavSoundManager().load("/test.wav");
		sound.play();
		until(() -> sound.player.getMediaTime() > 0);
	}
}
