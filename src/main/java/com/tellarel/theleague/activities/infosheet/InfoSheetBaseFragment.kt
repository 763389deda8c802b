package com.tellarel.theleague.activities.infosheet

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellarel.theleague.activities.general.BasicWebViewActivity
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.databinding.InfosheetBulletBinding
import com.tellarel.theleague.databinding.InfosheetLayoutBinding
import com.tellarel.theleague.network.CurrentSession

/**
 * Base of the Kotlin info sheets: a title, a description, a secondary line, a primary and a
 * secondary button, a skip button (hidden until a sheet shows it) and a list of icon bullets.
 * Subclasses call super.onCreateView first, then fill these views.
 */
open class InfoSheetBaseFragment : Fragment() {

    private lateinit var binding: InfosheetLayoutBinding

    private val bulletsData = mutableListOf<Pair<Drawable?, String>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InfosheetLayoutBinding.inflate(inflater, container, false)
        bulletsData.clear()

        binding.action3Outline.visibility = View.GONE
        binding.bullets.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.bullets.adapter = object : RecyclerView.Adapter<BulletViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BulletViewHolder(InfosheetBulletBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
                holder.binding.profileImage.setImageDrawable(bulletsData[position].first)
                holder.binding.titleText.text = bulletsData[position].second
            }

            override fun getItemCount() = bulletsData.size
        }

        return binding.root
    }

    fun titleView(): TextView = binding.title

    fun headerText(): TextView = titleView()

    fun descriptionView(): TextView = binding.subtitle

    fun bodyView(): TextView = descriptionView()

    fun bodyText(): TextView = descriptionView()

    fun secondaryTextView(): TextView = binding.subaction

    fun footerText(): TextView = secondaryTextView()

    fun primaryButton(): Button = binding.action

    fun secondaryButton(): Button = binding.action2

    fun skipButton(): Button = binding.action3Outline

    fun addBullet(@DrawableRes image: Int, text: String) {
        addBullet(ContextCompat.getDrawable(requireContext(), image), text)
    }

    fun addBullet(image: Drawable?, text: String) {
        bulletsData.add(Pair(image, text))
        binding.bullets.adapter?.notifyItemInserted(bulletsData.size - 1)
    }

    fun addFeature(@DrawableRes image: Int, text: String) {
        addBullet(image, text)
    }

    /**
     * Takes the sheet off its host.
     */
    fun dismissSheet() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * Shows the rules and restrictions (the support FAQ) in a web view.
     */
    fun openRules() {
        val intent = Intent(requireActivity(), BasicWebViewActivity::class.java)
        intent.putExtra("EXTRA_TITLE", "Rules and Restrictions")
        intent.putExtra("EXTRA_URL", CurrentSession.getGlobalSettings().support_faq_url)
        startActivity(intent)
    }

    /**
     * Opens the membership page for a waitlisted or removed user; the page is chosen by the
     * user's removed reason.
     */
    fun becomeMember() {
        InterstitialWebViewActivity.startWaitlistInterstitial(requireActivity())
    }

    class BulletViewHolder(val binding: InfosheetBulletBinding) : RecyclerView.ViewHolder(binding.root)
}
