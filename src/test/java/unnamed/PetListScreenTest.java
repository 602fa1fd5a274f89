package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import vn.me.core.BaseCanvas;
import vn.me.core.GameMidlet;

/** The game in MicroEmulator against stubs/PetServer.java, keys pressed as a player's. */
public class PetListScreenTest
{
	/** MicroEmulator's key codes. */
	private static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	private static int port = 19300;
	private Process server;
	private PetListScreen screen;
	private PetList list;

	private void start(String pets, int count) throws Exception
	{
		server = new ProcessBuilder(("java,stubs/PetServer.java," + ++port + "," + pets).split(",")).start();
		server.getInputStream().read();
		System.setProperty("server", "socket://localhost:" + port);
		Headless.main(new String[] {"--usesystemclassloader", GameMidlet.class.getName()});
		screen = (PetListScreen) BaseCanvas.instance.screen;
		list = (PetList) field("petList").get(screen);
		until(() -> list.itemCount == count);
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

	private Pet pet(int index)
	{
		return (Pet) list.items.elementAt(index);
	}

	private void press(int... keys)
	{
		for (int i = 0; i < keys.length; i++)
		{
			BaseCanvas.instance.keyPressed(keys[i]);
		}
	}

	/** Waits for the editor's offer, then confirms it. */
	private void confirm(String stone) throws Exception
	{
		until(() -> ((Dialog) screen.form).text.endsWith(Text.get(31) + " " + stone));
		press(FIRE);
	}

	@Test
	public void listsPetsWithArrows() throws Exception
	{
		start("Cat/purrs/3,Dog/barks/5", 2);
		assertEquals("Dog", pet(1).label);
		assertEquals(3, screen.container.itemCount);
	}

	@Test
	public void noPetsShowsMessageAndSelectDoesNothing() throws Exception
	{
		start("", 1);
		assertEquals(Text.get(27), ((Dialog) list.items.elementAt(0)).text);
		assertEquals(1, screen.container.itemCount);
		assertSame(list, list.getSelected(true));
		press(LEFT_SOFT);
		assertNull(screen.menu);
	}

	@Test
	public void keysAndArrowsStepClampedAndShowDescription() throws Exception
	{
		start("Cat/purrs/3,Dog/a dog that barks at every cat it sees/5,Fox/quick/1", 3);
		press(UP, DOWN);
		assertTrue(((String[]) field("infoLines").get(screen)).length > 1);
		screen.pointerPressed(BaseCanvas.w - 40, 100);
		screen.pointerPressed(BaseCanvas.w - 40, 100);
		assertEquals(2, list.selectedIndex);
		screen.pointerPressed(BaseCanvas.w - 70, 100);
		assertEquals(1, list.selectedIndex);
	}

	@Test
	public void selectOpensMenu() throws Exception
	{
		start("Cat/purrs/3,Dog/barks/5", 2);
		press(LEFT_SOFT, DOWN);
		assertEquals(Text.get(29), ((Command) screen.menu.elementAt(screen.menuIndex)).label);
		assertEquals(0, list.selectedIndex);
		press(RIGHT_SOFT);
		assertNull(screen.menu);
	}

	@Test
	public void cancelEndsMidlet() throws Exception
	{
		start("Cat/purrs/3", 1);
		press(RIGHT_SOFT);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet);
	}

	@Test
	public void dropReleasesPet() throws Exception
	{
		start("Cat/purrs/3,Dog/barks/5", 2);
		press(LEFT_SOFT, DOWN, DOWN, FIRE);
		until(() -> list.itemCount == 1 && screen.form == null && pet(0).label.equals("Dog"));
	}

	@Test
	public void upgradeOffersStoneByPriceAndSaves() throws Exception
	{
		start("Cat/purrs/3,Dog/barks/5", 2);
		press(LEFT_SOFT, FIRE);
		confirm("2");
		until(() -> screen.form instanceof PetInfoForm && pet(0).quantity == 5);
		press(RIGHT_SOFT, DOWN, LEFT_SOFT, FIRE);
		confirm("1");
	}

	@Test
	public void mergeReplacesBothPets() throws Exception
	{
		start("Cat/purrs/3,Dog/barks/5,Fox/quick/1", 3);
		press(LEFT_SOFT, DOWN, FIRE);
		confirm("1");
		until(() -> screen.form instanceof PetInfoForm && list.itemCount == 2 && pet(1).quantity == 8);
	}

	@Test
	public void serverUpdateShowsSelectedPetAgain() throws Exception
	{
		start("Cat/purrs/3,Dog/barks/5", 2);
		field("infoLines").set(screen, null);
		server.getOutputStream().write("1 9\n".getBytes());
		server.getOutputStream().flush();
		until(() -> pet(0).quantity == 9 && field("infoLines").get(screen) != null);
	}
}
