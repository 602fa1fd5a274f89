package vn.me.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

public class WavSoundManagerTest
{
	@Test
	public void loadsAndPlaysWav() throws Exception
	{
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), new AudioFormat(8000, 8, 1, true, false), 800), AudioFileFormat.Type.WAVE, wav);
		// the same bytes as a resource, for load(String)
		FileOutputStream file = new FileOutputStream(new File(getClass().getResource("/").toURI().resolve("test.wav")));
		wav.writeTo(file);
		file.close();
		PlayerSound[] sounds = {(PlayerSound) new WavSoundManager().load(new ByteArrayInputStream(wav.toByteArray())), (PlayerSound) new WavSoundManager().load("/test.wav")};
		Vector ended = new Vector();
		for (int i = 0; i < sounds.length; i++)
		{
			sounds[i].player.addPlayerListener((player, event, data) -> ended.addElement(event));
			sounds[i].play();
		}
		for (int i = 0; i < 100 && ended.size() < 2; i++)
		{
			Thread.sleep(50);
		}
		assertEquals(2, ended.size());
	}
}
