/*
 * Callback that receives a loaded profile image for a user or group, along with a result code.
 */
package unnamed;

public interface ProfileImageListener {
    public void onProfileImageLoaded(String userOrGroupId, boolean isGroup, int result,
            Image2 image);
}
