// Stand-in for the Unity engine's player activity: the engine and its scenes are not rebuilt here,
// so this activity only lets the launcher that the manifest declares start.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty body, unlike Unity's, which creates a UnityPlayer view and forwards lifecycle calls.
 */
public class UnityPlayerActivity extends Activity {
}
