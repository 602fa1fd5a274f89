/*
 * Performing the command calls the screen's handleCommand with an Object array holding the command
 * and the sender.
 */
package unnamed;

public final class Command
{
	public final int id;
	public final String label;
	private final BaseScreen listener;

	public Command(int id, String label, BaseScreen listener)
	{
		this.id = id;
		this.label = label;
		this.listener = listener;
	}

	public final void perform(Component sender)
	{
		listener.handleCommand(new Object[] {this, sender});
	}
}
