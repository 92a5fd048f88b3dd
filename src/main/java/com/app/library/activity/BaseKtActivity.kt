/*
 * Provides an abstract activity base that tracks itself in BaseApplication, listens for
 * package-scoped broadcasts and drives subclass setup hooks. onCreate adds the activity to
 * BaseApplication and calls onMyCreate; each setContentView overload then runs init, which
 * registers the receiver, calls findView and then initialize, and logs a visit event. Broadcasts
 * whose action is the package name plus ".broadcast" reach the receiver, which finishes the
 * activity on ProgressDialogHelper.CODE_EXIT. Every finish goes through the delayed variant, which
 * removes the activity from BaseApplication first, and onDestroy unregisters the receiver and
 * clears the field.
 */
package com.app.library.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.umeng.analytics.MobclickAgent

abstract class BaseKtActivity : AppCompatActivity() {

    companion object {
        const val BASE_TAG = "BaseActivity"
    }

    protected var mContext: BaseKtActivity? = null
    /**
     * The action check repeats the filter used in registerReceiver, so only intents with the
     * package name plus ".broadcast" as action are handled.
     */
    private var broadcastReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                if (intent.action == packageInfo.packageName + ".broadcast") {
                    // Intents without extras are ignored.
                    val extras = intent.extras ?: return
                    when (extras.getInt("intent")) {
                        0x9000 -> extras.getBoolean("state")
                        ProgressDialogHelper.CODE_EXIT -> finish()
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(BASE_TAG, e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BaseApplication).addActivity(this)
        onMyCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // init runs after the layout is set so findView can look up views; each later
        // setContentView call reruns the whole init sequence.
        init()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        init()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        init()
    }

    /**
     * The order matters: mContext is set before the hooks run, and findView precedes initialize so
     * initialize can use the found views.
     */
    private fun init() {
        mContext = this
        registerReceiver()
        findView()
        initialize()
        MobclickAgent.onEvent(this, "visit")
    }

    abstract fun onMyCreate(savedInstanceState: Bundle?)

    protected abstract fun findView()

    protected abstract fun initialize()

    fun setViewsOnClick(onClick: View.OnClickListener?, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(onClick)
        }
    }

    fun setTitle(viewId: Int, titleStr: String?) {
        findViewById<TextView>(viewId).text = titleStr
    }

    /**
     * 注册广播接收器
     */
    protected fun registerReceiver() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            registerReceiver(broadcastReceiver, IntentFilter(packageInfo.packageName + ".broadcast"))
        } catch (e: Exception) {
            Log.e(BASE_TAG, e.message)
        }
    }

    protected fun showLoadingProgressDialog(context: Context) {
        sendBroadcast(context, true)
    }

    protected fun dismissProgressDialog(context: Context) {
        sendBroadcast(context, false)
    }

    /**
     * The state extra is true when called from showLoadingProgressDialog and false from
     * dismissProgressDialog, under the same action the receiver filters on.
     */
    private fun sendBroadcast(context: Context, state: Boolean) {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val intent = Intent().apply {
                action = packageInfo.packageName + ".broadcast"
                putExtra("intent", 0x9000)
                putExtra("state", state)
            }
            context.sendBroadcast(intent)
        } catch (e: PackageManager.NameNotFoundException) {

        }
    }

    protected fun requestExit() {
        ProgressDialogHelper.show(this)
    }

    /**
     * Despite its name, this builds no intent and only passes the value to
     * ProgressDialogHelper.show.
     */
    fun sendBroadcast(value: Int) {
        ProgressDialogHelper.show(this, value)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun finish() {
        // Routing through finish(0) means every finish path removes the activity from
        // BaseApplication before the framework finish.
        finish(0)
    }


    fun finish(millisecond: Long) {
        if (millisecond == 0L) {
            (application as BaseApplication).removeActivity(this)
            super.finish()
        } else {
            // For example, finish(3000) starts a 3000 ms timer ticking every 1000 ms; onTick does
            // nothing and onFinish calls finish(0).
            object : CountDownTimer(millisecond, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    finish(0)
                }
            }.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The finally block nulls the field whether or not unregistering throws.
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver)
            } catch (e: Exception) {
                Log.e(BASE_TAG, e.message)
            } finally {
                broadcastReceiver = null
            }
        }
    }

    fun setPaintLine(vararg views: TextView) {
        for (v in views) {
            val paint = v.paint
            // Assigning flags replaces all existing paint flags with only the underline flag.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the two-argument hook; any other result code is dropped
        // here.
        if (Activity.RESULT_OK == resultCode) {
            onActivityResult(requestCode, data)
        }
    }


    /**
     * No-op by default; subclasses override it to handle successful results.
     */
    open fun onActivityResult(requestCode: Int, data: Intent?) {}

}
