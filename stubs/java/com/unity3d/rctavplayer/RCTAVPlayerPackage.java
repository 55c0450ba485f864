// Stand-in for the React Native package RCTAVPlayerPackage (a media player view).
package com.unity3d.rctavplayer;

import com.facebook.react.shell.MainReactPackage;

/**
 * A ReactPackage that, like the MainReactPackage stand-in, adds no modules and no view managers here.
 */
public class RCTAVPlayerPackage extends MainReactPackage {
}
