/*
 * Hosts the full-screen ruler, turns its readings into a millimetre and inch label, and keeps a
 * short history of recorded readings. The layout is bound in onCreate, and the listeners that use
 * the ruler and label are attached in onPostCreate. Each measure change from the ruler rewrites
 * the label, and the record button offers the label text to recordQueue, then shows its first
 * three positions. Tapping the label or a record view copies its text, and tapping the ruler or
 * resuming hides the system bars.
 */
package com.talsatro.ruler

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.talsatro.ruler.databinding.ActivityFullscreenBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

import unnamed.LimitQueue

/**
 * An example full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 */
class FullscreenActivity : AppCompatActivity() {

    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
    }
    private lateinit var mBinding: ActivityFullscreenBinding

    /**
     * Holds the recorded readings shown in tvRecord1 to tvRecord3, which read it back by index 0
     * to 2.
     */
    private val recordQueue = LimitQueue<String>(3)

    var onClickCopyListener = View.OnClickListener {
        val str = (it as TextView).text.toString()
        // Record views still holding their empty starting value are skipped, so no blank clip or
        // toast is made.
        if (!TextUtils.isEmpty(str)) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", str)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(applicationContext, String.format(getString(R.string.text_copied_), str), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)//返回键

        // Three empty entries go in first, so indexes 0 to 2 can be read even before the first
        // reading is recorded.
        recordQueue.offer("")
        recordQueue.offer("")
        recordQueue.offer("")
        MobileAds.initialize(this)
        mBinding.btnRecord.setOnClickListener {
            // The approximate sign becomes a slash, so 25.3 mm ≈ 0.99 in is stored as 25.3 mm /
            // 0.99 in.
            recordQueue.offer(mBinding.textView.text.toString().replace("≈", "/"))
            mBinding.tvRecord1.text = recordQueue[0]
            mBinding.tvRecord2.text = recordQueue[1]
            mBinding.tvRecord3.text = recordQueue[2]
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The ruler view performs a click when a touch ends, so any tap or drag on it finishes
        // with the bars hidden.
        mBinding.rulerView.setOnClickListener {
            hide()
        }

        mBinding.rulerView.changeListener = object : EnhanceRulerView.OnChangeListener {
            override fun onMeasureChange(num: Float) {
                // Both values are truncated, not rounded: for 25.37 mm, 253.7 becomes 253, giving
                // 25.3 mm, and 25.37 × 0.0393701 × 100 ≈ 99.88 becomes 99, giving 0.99 in.
                mBinding.textView.text = "${(num * 10).toInt() / 10f } mm ≈ ${(num * 0.0393701 * 100).toInt() / 100f } in"
                mBinding.textView.visibility = View.VISIBLE
            }
        }

        //load ad
        mBinding.adView?.loadAd(AdRequest.Builder().build())

        mBinding.textView.setOnClickListener(onClickCopyListener)
        mBinding.tvRecord1.setOnClickListener(onClickCopyListener)
        mBinding.tvRecord2.setOnClickListener(onClickCopyListener)
        mBinding.tvRecord3.setOnClickListener(onClickCopyListener)
    }

    override fun onResume() {
        super.onResume()
        hide()
    }

    private fun hide() {
        // Hide system bars
        supportActionBar?.hide()
        // With the sticky immersive flag, bars swiped into view show only briefly and hide again
        // without clearing these flags.
        mBinding.root.systemUiVisibility =
            SYSTEM_UI_FLAG_LOW_PROFILE or
                    SYSTEM_UI_FLAG_FULLSCREEN or
                    SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun show() {
        // Show system bars
        supportActionBar?.show()
        mBinding.root.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
}
