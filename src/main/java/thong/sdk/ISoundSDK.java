/*
 * A loaded sound whose only operation is to start playing.
 */
package thong.sdk;

public interface ISoundSDK
{
	void play();
}
