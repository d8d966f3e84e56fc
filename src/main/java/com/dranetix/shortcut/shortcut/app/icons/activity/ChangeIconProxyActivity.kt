/*
 * Opens another app's activity named by the packageName and mainActivity extras, then finishes
 * itself on every path. The target is resolved first and started only when it is exported and
 * needs no permission; otherwise a toast reports failure. An exception is printed and logged as a
 * Proxy failed event carrying the package name.
 */
package com.dranetix.shortcut.shortcut.app.icons.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.dranetix.shortcut.R

import tracking.Analytics

class ChangeIconProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent?.getStringExtra("packageName")
        val mainActivity = intent?.getStringExtra("mainActivity")

        // Either extra missing or empty closes the proxy at once, with nothing resolved, started
        // or logged.
        if (packageName.isNullOrEmpty() || mainActivity.isNullOrEmpty()) {
            finish()
            return
        }
        try {
            val intent = Intent()
            intent.component = ComponentName(packageName, mainActivity)
            val resolveInfo = packageManager.resolveActivity(intent, 0)
            val activityInfo = resolveInfo?.activityInfo
            // A null resolveInfo falls through to the failure toast.
            if (activityInfo != null && activityInfo.exported && activityInfo.permission == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            } else {
                Toast.makeText(applicationContext, R.string.proxy_failed, Toast.LENGTH_LONG)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Analytics.instance.logEvent("Proxy", "failed", Bundle().apply {
                putString("packageName", packageName)
            })
        }
        finish()
    }

    companion object
}
