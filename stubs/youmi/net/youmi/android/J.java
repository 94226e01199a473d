// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

// How an ad opens when it is tapped.
enum J {
    OpenWithImage, OpenWithBrower, OpenWithPopupBox
}
