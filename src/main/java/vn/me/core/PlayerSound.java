/*
 * Adapts a media Player to the sound interface; play starts it and prints, rather than throws, a
 * MediaException.
 */
package vn.me.core;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import thong.sdk.ISoundSDK;

public final class PlayerSound implements ISoundSDK
{
	public final Player player;

	public PlayerSound(Player player)
	{
		this.player = player;
	}

	public final void play()
	{
		try
		{
			player.start();
		}
		catch (MediaException e)
		{
			e.printStackTrace();
		}
	}
}
