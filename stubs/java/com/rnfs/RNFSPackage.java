// Stand-in for the RNFSPackage of the React Native file system library.
package com.rnfs;

import com.facebook.react.shell.MainReactPackage;

/**
 * A ReactPackage that, like the MainReactPackage stand-in, adds no modules and no view managers here.
 */
public class RNFSPackage extends MainReactPackage {
}
