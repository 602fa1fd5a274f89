/*
 * Abstract source of sounds, loaded either from an open stream or by file name.
 */
package thong.sdk;

import java.io.InputStream;

public abstract class ISoundManagerSDK
{
	public abstract ISoundSDK load(InputStream in);

	public abstract ISoundSDK load(String fileName);
}
