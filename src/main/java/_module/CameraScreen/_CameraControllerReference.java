/*
 * Static holder for the device camera controller; it must be set before the camera screen uses it.
 */
package _module.CameraScreen;

import com.QualeTra.Snapsy.DeviceCameraControl;

public class _CameraControllerReference {
	public static DeviceCameraControl deviceCameraControl;

}
