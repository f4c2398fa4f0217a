/*
 * An empty activity that PrivacyDialog opens once the user agrees.
 */
package com.example.jifenproject;

import android.app.Activity;

public class MainActivity extends Activity {
}
