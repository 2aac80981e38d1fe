/*
 * Receives one profile or group image result with its status code and bitmap.
 */
package unnamed;

public interface ProfileImageCallback
{
	public void onProfileImageLoaded(String id, boolean isGroup, int result, Image2 bitmap);
}
