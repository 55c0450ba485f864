// Stand-in for the LinearGradientPackage of the React Native linear gradient view library.
package com.BV.LinearGradient;

import com.facebook.react.shell.MainReactPackage;

/**
 * A ReactPackage that, like the MainReactPackage stand-in, adds no modules and no view managers here.
 */
public class LinearGradientPackage extends MainReactPackage {
}
