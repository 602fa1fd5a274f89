package vn.me.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.sound.sampled.*;

import org.junit.Test;

public class WavSoundManagerTest
{
	@Test
	public void loadsAndPlaysWav() throws Exception
	{
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), new AudioFormat(8000, 8, 1, true, false), 800), AudioFileFormat.Type.WAVE, wav);
		// the same bytes as a resource, for load(String)
		Files.write(Paths.get(getClass().getResource("/").toURI()).resolve("test.wav"), wav.toByteArray());
		Vector ended = new Vector();
		for (int i = 0; i < 2; i++)
		{
			WavSoundManager manager = new WavSoundManager();
			PlayerSound sound = (PlayerSound) (i == 0 ? manager.load(new ByteArrayInputStream(wav.toByteArray())) : manager.load("/test.wav"));
			sound.player.addPlayerListener((player, event, data) -> ended.addElement(event));
			sound.play();
		}
		for (int i = 0; i < 100 && ended.size() < 2; i++)
		{
			Thread.sleep(50);
		}
		assertEquals(2, ended.size());
	}
}
