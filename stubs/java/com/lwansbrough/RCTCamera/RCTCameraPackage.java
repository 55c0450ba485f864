// Stand-in for the RCTCameraPackage of the React Native camera library.
package com.lwansbrough.RCTCamera;

import com.facebook.react.shell.MainReactPackage;

/**
 * A ReactPackage that, like the MainReactPackage stand-in, adds no modules and no view managers here.
 */
public class RCTCameraPackage extends MainReactPackage {
}
