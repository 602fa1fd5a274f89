package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import vn.me.core.BaseCanvas;
import vn.me.core.GameMidlet;

/** Runs the game in MicroEmulator against stubs/PetServer.java, and presses keys as a player would. */
public class PetListScreenTest
{
	private static int port = 19300;
	private Process server;
	private PetListScreen screen;

	private void start(String... pets) throws Exception
	{
		List command = new ArrayList(Arrays.asList(System.getProperty("java.home") + "/bin/java", "stubs/PetServer.java", "" + ++port));
		command.addAll(Arrays.asList(pets));
		server = new ProcessBuilder(command).start();
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		System.setProperty("server", "socket://localhost:" + port);
		Headless.main(new String[] {"--usesystemclassloader", GameMidlet.class.getName()});
		screen = (PetListScreen) BaseCanvas.instance.screen;
		until(() -> list().itemCount == Math.max(1, pets.length));
	}

	@After
	public void stop()
	{
		server.destroy();
	}

	private void until(Callable condition) throws Exception
	{
		for (int i = 0; i < 100 && !(Boolean) condition.call(); i++)
		{
			Thread.sleep(50);
		}
		assertTrue((Boolean) condition.call());
	}

	private Field field(String name) throws Exception
	{
		Field field = PetListScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private PetList list() throws Exception
	{
		return (PetList) field("petList").get(screen);
	}

	private Pet pet(int index) throws Exception
	{
		return (Pet) list().items.elementAt(index);
	}

	/** Soft keys are -6 and -7; other keys are given as game actions. */
	private void press(int key)
	{
		BaseCanvas.instance.keyPressed(key < 0 ? key : BaseCanvas.instance.getKeyCode(key));
	}

	@Test
	public void listsPetsWithArrows() throws Exception
	{
		start("Cat/purrs/3", "Dog/barks/5");
		assertEquals("Dog", pet(1).label);
		assertEquals(3, screen.container.itemCount);
	}

	@Test
	public void noPetsShowsMessageAndSelectDoesNothing() throws Exception
	{
		start();
		assertEquals(Text.get(27), ((Dialog) list().items.elementAt(0)).text);
		assertEquals(1, screen.container.itemCount);
		assertSame(list(), list().getSelected(true));
		press(-6);
		assertNull(screen.menu);
	}

	@Test
	public void keysAndArrowsStepClampedAndShowDescription() throws Exception
	{
		start("Cat/purrs/3", "Dog/a dog that barks at every cat it sees/5", "Fox/quick/1");
		press(Canvas.UP);
		assertEquals(0, list().selectedIndex);
		press(Canvas.DOWN);
		assertTrue(((String[]) field("infoLines").get(screen)).length > 1);
		screen.pointerPressed(BaseCanvas.w - 40, 100);
		screen.pointerPressed(BaseCanvas.w - 40, 100);
		assertEquals(2, list().selectedIndex);
		screen.pointerPressed(BaseCanvas.w - 70, 100);
		assertEquals(1, list().selectedIndex);
	}

	@Test
	public void selectOpensMenu() throws Exception
	{
		start("Cat/purrs/3", "Dog/barks/5");
		press(-6);
		assertEquals(Text.get(29), ((Command) screen.menu.elementAt(1)).label);
		press(Canvas.DOWN);
		assertEquals(1, screen.menuIndex);
		assertEquals(0, list().selectedIndex);
		press(-7);
		assertNull(screen.menu);
	}

	@Test
	public void dropKeyEndsMidlet() throws Exception
	{
		start("Cat/purrs/3");
		press(-7);
		assertTrue(!(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet));
	}

	@Test
	public void dropReleasesPet() throws Exception
	{
		start("Cat/purrs/3", "Dog/barks/5");
		press(-6);
		press(Canvas.DOWN);
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		assertEquals(Text.get(30), ((Dialog) screen.form).text);
		until(() -> list().itemCount == 1 && screen.form == null);
		assertEquals("Dog", pet(0).label);
	}

	@Test
	public void upgradeOffersStoneByPriceAndSaves() throws Exception
	{
		start("Cat/purrs/3", "Dog/barks/5");
		press(-6);
		press(Canvas.FIRE);
		until(() -> ((Dialog) screen.form).text.endsWith(Text.get(31) + " 2"));
		press(Canvas.FIRE);
		until(() -> screen.form instanceof PetInfoForm);
		assertTrue(((Dialog) screen.form).text.startsWith(Text.get(32)));
		assertEquals(5, pet(0).quantity);
		press(-7);
		press(Canvas.DOWN);
		press(-6);
		press(Canvas.FIRE);
		until(() -> ((Dialog) screen.form).text.endsWith(Text.get(31) + " 1"));
	}

	@Test
	public void mergeReplacesBothPets() throws Exception
	{
		start("Cat/purrs/3", "Dog/barks/5", "Fox/quick/1");
		press(-6);
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		until(() -> ((Dialog) screen.form).text.endsWith(Text.get(31) + " 1"));
		press(Canvas.FIRE);
		until(() -> screen.form instanceof PetInfoForm);
		assertEquals(2, list().itemCount);
		assertEquals(8, pet(1).quantity);
	}

	@Test
	public void serverUpdateShowsSelectedPetAgain() throws Exception
	{
		start("Cat/purrs/3", "Dog/barks/5");
		field("infoLines").set(screen, null);
		server.getOutputStream().write("1 9\n".getBytes());
		server.getOutputStream().flush();
		until(() -> pet(0).quantity == 9 && field("infoLines").get(screen) != null);
	}
}
